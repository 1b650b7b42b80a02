// Stand-in: Compose's SimpleLayout (a_2.f: records a layout node with its materialized modifier, composes its content) and traceForGroup (a_2.g0)
package a

import androidx.compose.runtime.Node
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun f(modifier: d1.q_2, content: z0.d_2, composer: r0.p_2, changed: Int) {
        // materialized: each composed modifier is replaced, in place, by the modifier its factory builds
        val materialized = modifier.elements.fold<Modifier, Modifier>(Modifier) { chain, element ->
            chain then if (element is d1.k_2) element.factory.invoke(Modifier, composer, 0) as Modifier else element
        }
        composer.emit(Node("Layout", materialized.toString(), modifier = materialized))
        content.invoke(composer, (changed shr 3) and 14)
    }

    @JvmStatic fun g0(reader: r0.v1_2, group: Int, slot: Int?): List<Any?> {
        val frames = ArrayList<Any?>()
        var g = group
        while (g >= 0) {
            reader.source(g)?.let { frames.add(if (g == group && slot != null) "$it@$slot" else it) }
            g = reader.parent(g)
        }
        return frames
    }
}
