// Stand-in: Compose foundation's WindowInsetsHolder (InsetsHolder, with its insets listener) and OffsetNode under invented names
package foundation

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class InsetsHolder {
    /** The insets last applied to the view, or reported by a running insets animation. */
    @JvmField var insets: WindowInsetsCompat? = null
    @JvmField var useCount = 0
    @JvmField val listener = Listener()

    inner class Listener : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE),
        View.OnAttachStateChangeListener, OnApplyWindowInsetsListener {
        private var animating = false
        private var saved: WindowInsetsCompat? = null

        /** While an animation runs, applied insets wait for its end. */
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            if (animating) saved = insets else this@InsetsHolder.insets = insets
            return insets
        }

        override fun onViewAttachedToWindow(view: View) = view.requestApplyInsets()
        override fun onViewDetachedFromWindow(view: View) = Unit
        override fun onPrepare(animation: WindowInsetsAnimationCompat) { animating = true }
        override fun onProgress(insets: WindowInsetsCompat, running: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
            this@InsetsHolder.insets = insets
            return insets
        }
        override fun onEnd(animation: WindowInsetsAnimationCompat) {
            animating = false
            saved?.let { insets = it }
            saved = null
        }
    }
}

/** Modifier.offset's node: x and y in dp. */
class OffsetNode(@JvmField var x: Float, @JvmField var y: Float, @JvmField var rtlAware: Boolean)
