package app.actions

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import animation.LoopingEntry
import animation.LoopingTransition
import animation.StateTransition
import animation.TransitionChild
import compat.InsetsApi
import compat.InsetsCompat
import foundation.InsetsHolder
import gestures.PressCancel
import gestures.PressEvent
import interaction.InteractionStream
import runtime.MutableValue

/** The onDispose half of ActionDispatcher's effects; [kind] selects what is undone with [first] and [second]. */
class DisposeAction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // A press still pending is cancelled on the stream, if there is one, and cleared.
            0 -> {
                val state = first as MutableValue
                val press = state.value ?: return
                (second as InteractionStream?)?.emit(PressCancel(press as PressEvent))
                state.value = null
            }
            3 -> (first as LoopingTransition).entries.remove(second as LoopingEntry)
            4 -> (first as StateTransition).children.remove(second as TransitionChild)
            // The last user of the view takes its insets listeners off.
            5 -> {
                val holder = first as InsetsHolder
                val view = second as View
                if (--holder.useCount == 0) {
                    InsetsApi.setListener(view, null)
                    InsetsCompat.setCallback(view, null)
                    view.removeOnAttachStateChangeListener(holder.listener)
                }
            }
        }
    }
}
