package app

import android.os.Looper
import android.widget.TextView
import app.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The host's part of the start: runs MainActivity under Robolectric and prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the update check fetches on ktor's threads and resumes on the main looper
        repeat(Integer.getInteger("app.run.seconds", 5) * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        println("== screen ==\n" + activity.composer.screen())
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let {
            println("== dialog ==\n" + it.findViewById<TextView>(app.update.R.id.version)?.text)
        }
    }
}
