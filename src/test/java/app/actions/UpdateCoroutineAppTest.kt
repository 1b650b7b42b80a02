package app.actions

import app.update.UpdateChecker
import app.webview.AuthScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference
import java.net.MalformedURLException

@RunWith(RobolectricTestRunner::class)
class UpdateCoroutineAppTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun j109_malformedUpdateUrlFailsTheDownload() {
        AuthScreens.mContext = WeakReference(RuntimeEnvironment.getApplication())
        UpdateChecker.updateUrl = "not a url"
        assertThrows(MalformedURLException::class.java) {
            runBlocking { (UpdateCoroutine(2, null, 2) as suspend CoroutineScope.() -> Unit).invoke(this) }
        }
    }
}
