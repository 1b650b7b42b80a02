package app.actions

import android.content.Intent
import android.content.pm.*
import androidx.compose.foundation.text.EmojiCompat
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand as D
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class DispatchFunction1TextTest {
    private fun textDel(kind: Int, text: String, at: Int) = DispatchFunction1(kind)(TextFieldPreparedSelection(
        s2.a0_2(n2.g_2(text), at * 0x100000001L, null), n2.k0_2(n2.o_2(text, n2.n0_2(1f, 1f)))))

    @Test fun j57_j58_deleteCharOrEmoji() {
        assertEquals(listOf(D(1, 0), D(2, 0), null, D(0, 2), null),
            listOf(textDel(2, "héllo wörld", 11), textDel(2, "a😀", 3), textDel(2, "ab", 0), textDel(3, "a😀", 1), textDel(3, "ab", 2)))
        EmojiCompat.installed = EmojiCompat()
        val emoji = listOf(textDel(2, "a👩‍👧", 6), textDel(3, "👍🏽!", 0))
        EmojiCompat.installed = null
        assertEquals(listOf(D(5, 0), D(0, 4)), emoji)
    }

    @Test fun j59_j62_deleteWordsAndLines() {
        assertEquals(listOf(D(5, 0), D(6, 0), null, D(0, 7), D(1, 0), null, D(0, 1)), listOf(textDel(4, "héllo wörld", 11),
            textDel(4, "héllo wörld", 6), textDel(4, "ab", 0), textDel(5, "héllo, wörld", 5), textDel(6, "ab\ncd", 4),
            textDel(6, "ab", 0), textDel(7, "ab\ncd", 1)))
    }

    @Test fun j66_listsTextProcessors() {
        val app = RuntimeEnvironment.getApplication()
        for ((pkg, exported) in listOf(app.packageName to false, "o" to true, "h" to false)) Shadows.shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().also { it.packageName = pkg; it.name = "A"; it.exported = exported } })
        assertEquals(listOf(app.packageName, "o"), (DispatchFunction1(11)(app) as List<*>).map { (it as ResolveInfo).activityInfo.packageName })
    }
}
