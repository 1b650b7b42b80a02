// Stand-in: the main-looper Handler that kotlinx-coroutines-android's HandlerContext keeps private, under an invented name
package dispatch

import android.os.Handler
import android.os.Looper

class HandlerDispatch {
    @JvmField val handler = Handler(Looper.getMainLooper())
}
