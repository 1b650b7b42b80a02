/*
 * Checks a remote JSON release descriptor and drives an update dialog from the result.
 * checkForUpdate fetches the text, shows the dialog on the main thread and decodes the text into
 * Buffer. It then compares the remote version with a fixed local version string. If they differ
 * and a download URL exists, it stores that URL in updateUrl and posts UpdateNotifier(1).
 * Otherwise it compares the installed Chrome version with the descriptor's launcher version and
 * may post UpdateNotifier(2). updateUrl and dialog are shared state. showUpdateDialog must set
 * dialog before a notifier runs, and the dialog's tap handler later reads updateUrl to download
 * and install the APK.
 */
package app.update

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView
import androidx.core.view.setPadding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.actions.DispatchFunction2
import app.webview.AuthScreens
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileOutputStream
import java.net.URL

object UpdateChecker {
    /**
     * ignoreUnknownKeys lets the descriptor carry fields that Buffer does not declare without
     * failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Written by checkForUpdate and read by UpdateNotifier and the install action. Null means no
     * download was chosen.
     */
    var updateUrl: String? = null

    /**
     * Set by showUpdateDialog and cleared on cancel. While it is null, UpdateNotifier changes
     * nothing.
     */
    private var dialog: AlertDialog? = null

    /**
     * Returns false for a null or empty endpoint or filename. Only opening the stream is moved to
     * the IO dispatcher; the copy into the file runs in the caller's context. Any failure while
     * opening or copying is logged and turned into false.
     */
    suspend fun downloadFile(endpoint: String?, filename: String?): Boolean {
        log { "downloadFile: endpoint: $endpoint :: filename: $filename" }
        if (endpoint.isNullOrEmpty() || filename.isNullOrEmpty()) return false
        // A malformed endpoint is not caught here and reaches the caller
        val url = URL(endpoint)
        return runCatching {
            withContext(Dispatchers.IO) { url.openStream() }.use { input ->
                FileOutputStream(File(filename)).use { output ->
                    input.copyTo(output)
                }
            }
            true
        }.onFailure { e -> log(e){ "downloadFile: ${e.message}"} }.getOrDefault(false)
    }

    suspend fun checkForUpdate(activity: Activity) {
        // A system property of this name overrides the default descriptor location.
        val appOnlineUpdateUrl = System.getProperty("app.update.url", "https://update.vendor.example/app-online/client-site_release.json")
        // A failed fetch (null) or an empty body skips the whole check, so no dialog is shown.
        fetchText(appOnlineUpdateUrl)?.takeUnless(String::isEmpty)?.let { jsonString ->
            val h = Handler(Looper.getMainLooper())
            // The dialog is shown before decoding, so it appears even when the descriptor cannot
            // be parsed.
            withContext(Dispatchers.Main) { showUpdateDialog(activity) }
            // A decode failure yields null. Then neither the app update nor the launcher update
            // can be chosen.
            val updated = runCatching { json.decodeFromString(Buffer.serializer(), jsonString) }.getOrNull()
            log { "isSameVersion: local: 20260107.b3f8adf, remote: ${updated?.version}" }
            // Any version difference counts, not only a newer one. The early return skips the
            // launcher check once an app update is found.
            updated?.takeIf { it.version != "20260107.b3f8adf" }?.download?.url?.takeUnless(String::isEmpty)?.let { appUpdateUrl ->
                updateUrl = appUpdateUrl
                // Posting to the main looper runs the notifier after showUpdateDialog has already
                // stored dialog.
                h.post(UpdateNotifier(1))
                return@checkForUpdate
            }
            // A missing context, or Chrome not being installed, throws here and is logged.
            // installedVersion then becomes null.
            val installedVersion = runCatching {
                val context: Context = AuthScreens.mContext.get()!!
                context.packageManager.getPackageInfo("com.android.chrome", 0).versionName
            }.onFailure { e -> log(e){ "getPackageVersion: ${e.message}"} }.getOrNull()
            val localVer = parseVersion(installedVersion ?: "")
            val customLauncher = updated?.customLauncher
            // A parsed value of 0L is taken as "no usable installed version", so the launcher
            // comparison is skipped.
            if (localVer != 0L) {
                val chromeVersion = customLauncher?.version
                // A launcher update is offered only when the remote launcher version parses to a
                // larger number than the installed one.
                if (!chromeVersion.isNullOrEmpty() && localVer < parseVersion(chromeVersion)) {
                    updated?.customLauncher?.url?.takeUnless(String::isNullOrEmpty)?.let { updateUrl ->
                        UpdateChecker.updateUrl = updateUrl
                        h.post(UpdateNotifier(2))
                    }
                }
            }
        }
    }

    /**
     * Creates a new HttpClient per call and closes it afterwards. Any exception gives null, while
     * a response with an error status still returns its body text.
     */
    private suspend fun fetchText(urlString: String): String? {
       return runCatching {
            HttpClient().use { client ->
                val rs: HttpResponse = client.request() {
                    url(urlString)
                    method = HttpMethod.Get
                }
                rs.bodyAsText()
            }
        }.getOrNull()
    }

    /**
     * ordinal 1 writes the app update message and 2 the launcher message. Any other value leaves
     * the text unchanged.
     */
    private class UpdateNotifier(val ordinal: Int): Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // The let block returns Unit, never null, so the text is rewritten whenever dialog is
            // set, whether or not it was already showing.
            dialog?.let { if(!it.isShowing) it.show() }?.also {
                dialog!!.findViewById<TextView>(R.id.version)?.also { message ->
                    when(ordinal) {
                        1 -> message.text = buildString {
                                append(icon)
                                append(customDomain)
                                append(" Version:")
                                append(appVersion)
                                append(lineSeparator)
                                append("New update available: ")
                                // The label is the part between "release_" and ".apk". For
                                // example, ".../app_release_2.1.apk" gives "2.1". If a marker is
                                // absent, substringAfter/substringBefore keep the whole string.
                                append(updateUrl!!.substringAfter("release_").substringBefore(".apk"))
                                append(icon)
                        }
                        2 -> message.text = buildString {
                            append(icon)
                            append(" Launcher browser version is outdated.")
                            append(lineSeparator)
                            append(" New version:")
                            // The label is the text between the first "-" and ".apk".
                            append( updateUrl!!.substringAfter("-").substringBefore(".apk"))
                            append(icon)
                        }
                        else -> {

                        }
                    }

                }
            }
        }
    }

    /**
     * The TextView gets the id R.id.version so that UpdateNotifier can later find it and replace
     * its text.
     */
    private fun showUpdateDialog(activity: Activity): AlertDialog? {
        log { "showUpdateDialog" }
        val alertDialog = AlertDialog.Builder(activity).create()
        val versionView = TextView(activity)
        versionView.id = R.id.version
        versionView.setPadding(5)
        versionView.setTextColor(Color.WHITE)
        versionView.setBackgroundResource(R.drawable.ic_up_square)
        versionView.text = buildString {
            append(icon)
            append(customDomain)
            append(" Ver:")
            append(appVersion)
            append(lineSeparator)
            append("Check for Update")
            append(icon)
        }
        alertDialog.setTitle("Checking Update Available . . .")
        alertDialog.setView(versionView)
        // Cancelling also clears the shared dialog field, so later notifiers do nothing.
        alertDialog.setOnCancelListener {
            alertDialog.dismiss()
            dialog = null
            log { "showUpdateDialog: dismiss" }
        }
        // Tapping the version text opens a second alert. Its positive action downloads updateUrl
        // through DownloadManager into a file under rootApp.
        versionView.setOnClickListener {
            activity.alert("Installer", positiveButton = "Download/Install", positiveAction = {
                if (updateUrl == null) return@alert // no release found: nothing to download
                val path = File(rootApp, "artwork/android-" + updateUrl!!.substringAfter("release_"))
                val filename = path.absolutePath
                log { "showUpdateDialog: filename: $filename :: exists: ${path.exists()}" }

                lateinit var downloadId: MutableLiveData<Long>
                downloadId = MutableLiveData<Long>().apply { observe(activity as LifecycleOwner) { id -> // download complete listener
                    log { "observe fatId: $id" }
                    // A new receiver is registered each time the observer sees an id. It reacts
                    // only to DownloadManager completion broadcasts.
                    activity.registerReceiver(object : BroadcastReceiver() {
                            override fun onReceive(ctx: Context?, intent: Intent?) {
                                log { "showUpdateDialog: download complete id: $downloadId :: action: ${intent?.action}" }
                                // The local variable is replaced by a new LiveData with no
                                // observer, so this observer sees no further ids.
                                downloadId = MutableLiveData<Long>()
                                if(DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent?.action) {
                                    // An id of 0 is logged and ignored.
                                    if (id == 0L) {
                                        log { "showUpdateDialog: skip" }
                                    } else {
                                        // The APK is installed only if the destination file
                                        // exists. The provider authority is derived from the
                                        // library package name.
                                        if (path.exists()) {
                                            ctx?.installApkPackage(
                                                authority = "${BuildConfig.LIBRARY_PACKAGE_NAME}.provider",
                                                fileName = filename
                                            )
                                        } else {
                                            log { "showUpdateDialog: file not exists error" }
                                        }
                                    }
                                }
                            }
                        }, DownloadManager.ACTION_DOWNLOAD_COMPLETE.toIntentFilter())
                    }
                }
                val request = DownloadManager.Request(Uri.parse(updateUrl)).setDestinationUri(Uri.fromFile(path))
                downloadId.postValue(activity.getSystemService(DownloadManager::class.java)!!.enqueue(request))
            },
             negativeButton = "Cancel", negativeAction = {  })
        }
        // Both dialog buttons pass the dialog and the pressed button's index to the same
        // downloadButton instance.
        val downloadButton = DispatchFunction2(6, 0)
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Download") { d, which -> downloadButton(d, which) }
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { d, which -> downloadButton(d, which) }
        return alertDialog.also {
            if(! it.isShowing) {
                it.show()
                log { "showUpdateDialog: show" }
            }
             // The dialog is stored in AuthScreens as well as in this object's own field, which
             // UpdateNotifier reads.
             AuthScreens.dialog = it
            dialog = it
        }
    }

}
