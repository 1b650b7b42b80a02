// Stand-in: Compose text selection under compiled names: v0_2 TextFieldSelectionManager, x0_2 the Handle switch map, p_2 PlatformSelectionBehaviorsImpl (the text classifier it creates once, under its mutex)
package l0

import android.content.Context
import android.view.textclassifier.TextClassifier
import app.actions.EditorState

class v0_2(@JvmField val b: s2.t_2) {
    @JvmField var d: EditorState? = null
    /** The handle being dragged (an app.actions.Handle), or null. */
    @JvmField val r = r0.w_2.o(null)
    @JvmField var value = s2.a0_2(n2.h_2.a, 0L, null)
    @JvmField var dragPosition: j1.b_2? = null

    /** currentDragPosition */
    fun i() = dragPosition
    /** transformedText: the laid-out text of the field */
    fun l(): n2.g_2? = d?.textHolder?.text
    fun m() = value
}

class x0_2 {
    companion object {
        @JvmField val `$SwitchMap$a0$z0_2` = intArrayOf(1, 2, 3)
    }
}

class p_2(@JvmField val context: Context) {
    @JvmField val e: a7.a_2 = a7.c_2()
    @JvmField var f: TextClassifier? = null
}
