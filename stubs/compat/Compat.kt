// Stand-in: androidx.core ViewCompat's insets calls under invented names, handing on to ViewCompat
package compat

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat

object InsetsApi {
    @JvmStatic fun setListener(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

object InsetsCompat {
    @JvmField val KEY = Any()
    @JvmStatic fun setCallback(view: View, callback: WindowInsetsAnimationCompat.Callback?) = ViewCompat.setWindowInsetsAnimationCallback(view, callback)
}
