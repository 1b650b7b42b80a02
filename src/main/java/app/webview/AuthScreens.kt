package app.webview

import android.app.AlertDialog
import android.content.Context
import android.webkit.HttpAuthHandler
import java.lang.ref.WeakReference

/** Holders the screens share: the context the start sets and the update dialog UpdateChecker shows. */
object AuthScreens {
    var mContext: WeakReference<Context> = WeakReference(null)

    lateinit var dialog: AlertDialog
}

/** The HTTP-auth prompt's state: the credentials entered, the request waiting for them and whether the prompt shows. */
class AuthState {
    companion object {
        @JvmField val instance = AuthState()
        @JvmField var user: String? = null
        @JvmField var password: String? = null
        @JvmField var pendingAction: AuthProceedAction? = null
        @JvmField val promptVisible: r0.w0_2 = r0.w_2.o(false)
    }
}

/** Proceeds a waiting HTTP-auth request with the credentials stored in AuthState when it runs. */
class AuthProceedAction(private val handler: HttpAuthHandler) {
    fun proceed() = handler.proceed(AuthState.user, AuthState.password)
}
