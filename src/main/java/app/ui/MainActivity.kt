/*
 * Hosts the single screen. onCreate composes MainContent into the activity's own composer, then
 * recomposes on the main thread after every snapshot write, and starts the update check. The write
 * observer is added in onCreate and removed in onDestroy, so a destroyed activity is no longer
 * recomposed.
 */
package app.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.globalWriteObservers
import app.update.UpdateChecker
import app.webview.AuthScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/** The launcher: composes the main screen, recomposes it after state writes, and checks for an update. */
class MainActivity : ComponentActivity() {
    @JvmField val composer = r0.p_2()
    private val handler = Handler(Looper.getMainLooper())
    private val recompose = Runnable { composer.recompose() }
    /**
     * Removing before posting merges a burst of writes into one pending recompose.
     */
    private val onWrite: (Any) -> Unit = {
        handler.removeCallbacks(recompose)
        handler.post(recompose)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before MainContent runs, because MainContent builds the WebView from this context
        // with get()!!.
        AuthScreens.mContext = WeakReference(this)
        MainContent(composer, 0)
        globalWriteObservers.add(onWrite)
        CoroutineScope(Dispatchers.Main).launch { UpdateChecker.checkForUpdate(this@MainActivity) }
    }

    override fun onDestroy() {
        globalWriteObservers.remove(onWrite)
        super.onDestroy()
    }
}
