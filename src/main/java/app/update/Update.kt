package app.update

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import app.ui.getLogTag
import app.ui.startUrl
import app.webview.AuthScreens
import kotlinx.serialization.Serializable
import java.io.File

/** The release description the update address serves. */
@Serializable
class Buffer(val version: String? = null, val download: Download? = null, val customLauncher: CustomLauncher? = null) {
    @Serializable
    class Download(val url: String? = null)

    @Serializable
    class CustomLauncher(val version: String? = null, val url: String? = null)
}

object BuildConfig {
    const val LIBRARY_PACKAGE_NAME = "app.update"
}

const val appVersion = "20260107.b3f8adf"
const val icon = "⬆"
val customDomain: String get() = " " + (Uri.parse(startUrl).host ?: "")
val lineSeparator: String = System.lineSeparator()

/** Where the DownloadManager puts the installer's download: the app's external files folder. */
val rootApp: File get() = AuthScreens.mContext.get()!!.getExternalFilesDir(null)!!

inline fun log(throwable: Throwable? = null, message: () -> String) {
    Log.d(getLogTag(), message(), throwable)
}

/** A dotted version as one number that orders versions (up to four parts below 10000); 0 when empty or unparsable. */
fun parseVersion(version: String): Long = runCatching {
    val parts = version.split('.').map { it.toLong().also { part -> require(part in 0..9999) } }
    require(parts.size <= 4)
    (parts + List(4 - parts.size) { 0L }).fold(0L) { number, part -> number * 10000 + part }
}.getOrDefault(0L)

fun Activity.alert(title: String, positiveButton: String, positiveAction: () -> Unit, negativeButton: String, negativeAction: () -> Unit) {
    AlertDialog.Builder(this).setTitle(title)
        .setPositiveButton(positiveButton) { _, _ -> positiveAction() }
        .setNegativeButton(negativeButton) { _, _ -> negativeAction() }
        .show()
}

/** Opens the package installer on a downloaded file, shared through the FileProvider of [authority]. */
fun Context.installApkPackage(authority: String, fileName: String) {
    val uri = FileProvider.getUriForFile(this, authority, File(fileName))
    startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
}

fun String.toIntentFilter() = IntentFilter(this)
