/*
 * Tests the update check against a local HttpServer that answers any path ending in .json with
 * updJson and any other path with the bytes APK-BYTES. Each start points the app at this server
 * through the app.update.url system property before building the activity, then polls the main
 * looper until the version dialog settles. The tests cover the dialog text for several release
 * files, the download button that opens the installer, the Installer dialog that enqueues a
 * DownloadManager request and installs on the completion broadcast, and downloadFile on its own.
 * UpdateChecker.updateUrl is shared static state, so tests save, clear or restore it around the
 * steps that read it.
 */
package app.update

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import app.ui.MainActivity
import app.webview.AuthScreens
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.InetSocketAddress
import java.net.MalformedURLException

@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    /**
     * Mutable so each updStart can change what the .json path serves; the handler reads it on
     * every request.
     */
    private var updJson = ""
    /**
     * Port 0 lets the OS pick a free port and backlog 0 takes the system default; each test
     * instance gets its own server.
     */
    private val updServer = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            val body = (if (exchange.requestURI.path.endsWith(".json")) updJson else "APK-BYTES").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            // Closing the response stream through use ends the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val updBase = "http://localhost:${updServer.address.port}"

    @After
    fun updStop() = updServer.stop(0)

    /**
     * Polls at most 100 times, 50 ms apart (about 5 seconds), draining the main looper each time
     * so results posted from background threads run; it returns quietly on timeout, leaving the
     * next assertion to fail.
     */
    private fun updWait(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * The !! fails the test if the dialog has no version view.
     */
    private fun updText() = AuthScreens.dialog.findViewById<TextView>(R.id.version)!!.text.toString()

    /** Starts the app against the local release file; returns the version dialog's text once the check settled. */
    private fun updStart(json: String, settled: (String) -> Boolean = { true }): MainActivity {
        updJson = json
        // Set before the activity is built because the check starts during setup.
        System.setProperty("app.update.url", "$updBase/release.json")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The default settled accepts the first text seen, so callers that expect a result pass a
        // predicate.
        updWait { ShadowAlertDialog.getLatestAlertDialog() != null && settled(updText()) }
        return activity
    }

    @Test
    fun j135_checkForUpdateShowsVersionDialogAndUpdateText() {
        updStart("""{"version":"2.0","download":{"url":"$updBase/app_release_2.0.apk"}}""") { "New" in it }
        // A release version 2.0 with a download URL must announce that version.
        assertTrue(updText().endsWith("New update available: 2.0$icon"))
        assertEquals("$updBase/app_release_2.0.apk", UpdateChecker.updateUrl)

        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.android.chrome"; versionName = "99.0.1.2" })
        updStart("""{"version":"$appVersion","customLauncher":{"version":"120.0.6099.144","url":"$updBase/chrome-120.0.apk"}}""") { "outdated" in it }
        // 120.0.6099.144 is shown cut to its first two parts, 120.0.
        assertTrue(updText().endsWith(" New version:120.0$icon"))

        for (json in listOf("""{"version":"$appVersion","customLauncher":{"version":"1.0","url":"x-1.apk"}}""", "{oops")) {
            // Cleared so a null after the start proves this start did not set it.
            UpdateChecker.updateUrl = null
            updStart(json)
            // Extra wait because the default settled accepts the dialog before the check has
            // finished.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(updText().endsWith("Check for Update$icon"))
            assertNull(UpdateChecker.updateUrl)
        }
    }

    @Test
    fun j83_j109_j141_downloadButtonDownloadsAndOpensInstaller() {
        val activity = updStart("""{"version":"2.0","download":{"url":"$updBase/app_release_2.0.apk"}}""") { "New" in it }
        // The negative button only closes the dialog; no activity is started.
        AuthScreens.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AuthScreens.dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        AuthScreens.dialog.show()
        AuthScreens.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var started: Intent? = null
        // The download runs in the background, so the started intent is captured by polling.
        updWait { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("application/vnd.android.package-archive", started!!.type)
        assertEquals("content://bet.adv.online_guineemillion_net.provider/files/update.apk", started!!.data.toString())
        // The installed file must hold exactly the bytes the server sent.
        assertEquals("APK-BYTES", File(activity.filesDir, "update.apk").readText())
        assertFalse(AuthScreens.dialog.isShowing)
    }

    @Test
    fun j136_installerAlertDownloadsWithDownloadManagerAndInstallsOnCompletion() {
        val activity = updStart("""{"version":"2.0","download":{"url":"$updBase/app_release_2.0.apk"}}""") { "New" in it }
        val path = File(rootApp, "artwork/android-2.0.apk").apply { parentFile!!.mkdirs(); writeText("APK") }
        val url = UpdateChecker.updateUrl.also { UpdateChecker.updateUrl = null } // no release: nothing to download
        AuthScreens.dialog.findViewById<TextView>(R.id.version)!!.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Restored so each round below enqueues a download.
        UpdateChecker.updateUrl = url
        // the first download id the shadow DownloadManager hands out is 0, which the receiver skips
        for (round in 1..2) {
            AuthScreens.dialog.findViewById<TextView>(R.id.version)!!.performClick()
            val installer = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertEquals("Installer", shadowOf(installer).title)
            installer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // requestCount accumulates across rounds, so it equals the round number.
            assertEquals(round, shadowOf(activity.getSystemService(DownloadManager::class.java)).requestCount)
            activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            shadowOf(Looper.getMainLooper()).idle()
            // Only the second broadcast may start an intent whose data has the app.update.provider
            // authority, and the file must exist then.
            assertEquals(round == 2, path.exists() && shadowOf(activity).nextStartedActivity?.data?.authority == "app.update.provider")
        }
    }

    @Test
    fun j137_downloadFileCopiesOrReportsFailure() = runBlocking {
        val file = File.createTempFile("download", ".apk")
        assertTrue(UpdateChecker.downloadFile("$updBase/a.apk", file.path))
        assertEquals("APK-BYTES", file.readText())
        // An empty URL and a null path both give false.
        assertFalse(UpdateChecker.downloadFile("", file.path))
        assertFalse(UpdateChecker.downloadFile("$updBase/a.apk", null))
        // Nothing is expected to listen on port 1, so the failed connection must give false.
        assertFalse(UpdateChecker.downloadFile("http://localhost:1/a.apk", file.path))
        // A URL without a scheme is not turned into false: MalformedURLException propagates to the
        // caller.
        assertTrue(runCatching { UpdateChecker.downloadFile("no scheme", file.path) }.exceptionOrNull() is MalformedURLException)
    }
}
