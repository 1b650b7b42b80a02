package app.webview

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import app.actions.UpdateCoroutine
import com.app.Holder
import kotlinx.coroutines.Dispatchers

/** The web screen: its WebView, whose client hands HTTP-auth requests to the auth prompt. */
class WebScreenState(@JvmField val webView: WebView) {
    init {
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String?, realm: String?) {
                s6.y_2.u(s6.y_2.b(Dispatchers.Main), null, null, UpdateCoroutine(Holder(handler, host, realm), null, 0), 3)
            }
        }
    }
}
