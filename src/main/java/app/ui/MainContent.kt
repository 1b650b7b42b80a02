/*
 * Builds the screen with direct composer calls. Remembered slots hold the web view state, a
 * loading flag and, while the prompt shows, the two credential fields. A restart scope is
 * registered at the end.
 */
package app.ui

import android.webkit.WebView
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.viewinterop.AndroidView
import app.actions.DispatchFunction2
import app.actions.DispatchTask
import app.webview.AuthScreens
import app.webview.AuthState
import app.webview.WebScreenState

fun getLogTag(): String = "App"

/** The web view's start address: the system property app.start.url, else this machine. */
val startUrl: String get() = System.getProperty("app.start.url", "http://localhost:8080/")

/**
 * Returns the slot's stored value, or creates, stores and returns one when the slot is empty.
 * Calls must come in the same order on each pass so each slot keeps its value.
 */
private fun ComposerImpl.remember(create: () -> Any?): Any? =
    rememberedValue().takeUnless { it === Composer.Empty } ?: create().also { updateRememberedValue(it) }

private fun text(composer: Composer, text: String) =
    Text(text, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 262142)

/** The one screen: the web view, its reload control, and the HTTP-auth prompt while a request waits. */
fun MainContent(composer: Composer, changed: Int) {
    val c = composer as ComposerImpl
    // When the composer reports nothing to redo, the body is skipped up to the group end.
    if (c.shouldExecute(changed and 1, changed != 0)) {
        // Created once. It reads the activity from AuthScreens.mContext, so MainActivity must set
        // that before the first composition. It starts loading startUrl.
        val screen = c.remember { WebScreenState(WebView(AuthScreens.mContext.get()!!).apply { loadUrl(startUrl) }) } as WebScreenState
        val loading = c.remember { r0.w_2.o(false) } as r0.w0_2
        AndroidView(screen.webView, c, 0)
        if (loading.value == true) text(c, "Loading…")
        // Reload gets the screen and loading state; DispatchTask kind 7 decides what is done with
        // them.
        Button(DispatchTask(7, screen, loading)::invoke, c, 0) { cc, _ -> text(cc, "Reload") }
        if (AuthState.promptVisible.value == true) {
            val user = c.remember { r0.w_2.o("") } as r0.w0_2
            val password = c.remember { r0.w_2.o("") } as r0.w0_2
            TextField(user.value as String, { user.value = it }, DispatchFunction2(3, 0), c, 0)
            TextField(password.value as String, { password.value = it }, DispatchFunction2(4, 0), c, 0)
            // OK hands the current user and password states to DispatchTask kind 6.
            Button(DispatchTask(user, password, 6)::invoke, c, 0) { cc, _ -> text(cc, "OK") }
        }
    } else {
        c.skipToGroupEnd()
    }
    // Registered on both the executed and the skipped path, with the same changed flags.
    c.updateScope(DispatchFunction2(changed))
}
