/*
 * Drives MainActivity under Robolectric and reads its screen from the Node list its composer
 * records, calling the nodes' actions directly instead of touching drawn views. Each test checks
 * one behaviour: start-up wiring, the timed loading indicator after Reload, and the HTTP auth
 * prompt. Time only moves when a test idles or advances the paused main looper, which is how
 * delayed work is stepped.
 */
package app.ui

import android.os.Looper
import android.webkit.HttpAuthHandler
import androidx.compose.runtime.Node
import app.webview.AuthScreens
import app.webview.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own fully set-up activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private fun appNodes(): List<Node> = activity.composer.nodes
    /**
     * first throws if no node has that text, which fails the test.
     */
    private fun appNode(text: String) = appNodes().first { it.text == text }
    /**
     * Runs only tasks already due on the main looper; delayed work stays pending until the clock
     * is advanced.
     */
    private fun appIdle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun j138_startSetsContextAndComposesWebScreen() {
        // Start-up must leave this activity in AuthScreens.mContext.
        assertSame(activity, AuthScreens.mContext.get())
        assertEquals(listOf("view", "button"), appNodes().map { it.kind })
        // The first node wraps the WebView; its shadow records the URL it last loaded.
        assertEquals("http://localhost:8080/", shadowOf(appNodes()[0].view as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun j36_j108_j139_reloadShowsLoadingForOneSecond() {
        // The WebView shadow counts reload calls.
        val web = shadowOf(appNodes()[0].view as android.webkit.WebView)
        appNode("Reload").onClick!!()
        appIdle()
        assertEquals(1, web.reloadInvocations)
        assertTrue(appNodes().any { it.text == "Loading…" })
        // At 990 ms after the click the indicator must still be there; the next 20 ms cross the
        // 1000 ms mark, so the delayed removal runs and only view and button remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(990))
        assertTrue(appNodes().any { it.text == "Loading…" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertEquals(listOf("view", "button"), appNodes().map { it.kind })
    }

    @Test
    fun j35_j80_j81_j107_j140_authPromptProceedsWithTypedCredentials() {
        val web = appNodes()[0].view as android.webkit.WebView
        val proceeded = mutableListOf<String>()
        // Only proceed is overridden, recording each call as username:password.
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) { proceeded += "$username:$password" }
        }
        // Two rounds prove that the prompt can be raised again after being answered and that each
        // answer uses the text typed in that round.
        repeat(2) { round ->
            shadowOf(web).webViewClient.onReceivedHttpAuthRequest(web, handler, "localhost", "realm")
            appIdle()
            assertEquals(listOf("Username", "Password"), appNodes().filter { it.kind == "field" }.map { it.text })
            appNode("Username").onValueChange!!("bob$round")
            appNode("Password").onValueChange!!("pw")
            // Idles so work posted by the value changes runs before OK is clicked.
            appIdle()
            appNode("OK").onClick!!()
            appIdle()
            assertEquals(false, AuthState.promptVisible.value)
            assertTrue(appNodes().none { it.kind == "field" })
        }
        // Each round must call proceed exactly once, with bob0 and then bob1.
        assertEquals(listOf("bob0:pw", "bob1:pw"), proceeded)
    }
}
