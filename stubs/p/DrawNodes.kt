// Stand-in: Compose foundation modifier nodes under compiled names: k_2 BackgroundNode, y_2 FocusableNode, u_2 DefaultDebugIndication's node
package p

import graphics.OutlineData
import graphics.ShapeSource
import interaction.InteractionStream

class k_2(@JvmField var s: ShapeSource) {
    @JvmField var x: OutlineData? = null
}

class y_2 {
    /** The composition locals provided where the node sits. */
    @JvmField val locals = HashMap<Any, Any?>()
}

class u_2(@JvmField val r: InteractionStream) {
    @JvmField var pressed = false
    @JvmField var hovered = false
    @JvmField var focused = false
    @JvmField var drawInvalidations = 0
}
