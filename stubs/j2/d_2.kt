// Stand-in: Compose's ComposeScrollCaptureCallback under the compiled name j2.d_2: a viewport over content scrolled by scrollAmount px
package j2

import android.view.ScrollCaptureSession
import z2.k_2
import kotlin.coroutines.Continuation

class d_2(@JvmField val viewportHeight: Int, @JvmField var scrollAmount: Int) {
    companion object {
        /** onScrollCaptureImageRequest: scrolls [area] (content px) into view if it fits; returns the part the viewport shows, in content px, or IntRect(0, 0, 0, 0). */
        @JvmStatic fun a(callback: d_2, session: ScrollCaptureSession, area: k_2, cont: Continuation<Any?>): Any? = with(callback) {
            if (area.bottom - area.top <= viewportHeight && (area.top < scrollAmount || area.bottom > scrollAmount + viewportHeight))
                scrollAmount = if (area.top < scrollAmount) area.top else area.bottom - viewportHeight
            val top = (area.top - scrollAmount).coerceIn(0, viewportHeight)
            val bottom = (area.bottom - scrollAmount).coerceIn(0, viewportHeight)
            if (top == bottom) k_2(0, 0, 0, 0) else k_2(area.left, top + scrollAmount, area.right, bottom + scrollAmount)
        }
    }
}
