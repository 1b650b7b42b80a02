// Stand-in: Compose's AndroidView in compiled form; records the hosted view in the composer
package androidx.compose.ui.viewinterop

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Node

fun AndroidView(view: View, composer: Composer, changed: Int) {
    (composer as ComposerImpl).emit(Node("view", view.javaClass.simpleName, view = view))
}
