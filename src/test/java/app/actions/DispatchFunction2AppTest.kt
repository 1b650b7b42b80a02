package app.actions

import app.webview.AuthScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class DispatchFunction2AppTest {
    @Test
    fun j80_j81_labelsShowUnlessSkipped() {
        val composer = r0.p_2()
        DispatchFunction2(3, 0).invoke(composer, 0)
        composer.skipping = true
        DispatchFunction2(4, 0).invoke(composer, 3)
        DispatchFunction2(3, 0).invoke(composer, 6)
        DispatchFunction2(4, 0).invoke(composer, 2)
        assertEquals(listOf("Username", "Password"), composer.nodes.map { it.text })
        assertEquals(2, composer.skipped)
    }

    @Test
    fun j82_restartRecomposesMainContent() {
        AuthScreens.mContext = WeakReference(RuntimeEnvironment.getApplication())
        val composer = r0.p_2()
        DispatchFunction2(0).invoke(composer, 0)
        composer.recompose()
        assertEquals(listOf("view", "button"), composer.nodes.map { it.kind })
        assertEquals("Reload", composer.nodes[1].text)
    }
}
