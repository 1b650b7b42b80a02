// Stand-in: Compose's SoftwareKeyboardController (u2_2) and the ActivityOptions helper (h1_2) under compiled names
package d2

import android.app.ActivityOptions

class u2_2 {
    @JvmField var shown = true

    fun hide() {
        shown = false
    }
}

object h1_2 {
    @JvmStatic fun f(options: ActivityOptions): ActivityOptions =
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
}
