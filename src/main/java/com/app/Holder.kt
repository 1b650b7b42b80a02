package com.app

import android.webkit.HttpAuthHandler

/** An HTTP-auth request as the WebView's client hands it over. */
class Holder(@JvmField val handler: HttpAuthHandler, @JvmField val host: String?, @JvmField val realm: String?)
