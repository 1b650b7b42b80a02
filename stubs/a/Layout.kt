// Stand-in: Compose's SimpleLayout (a_2.f: records a layout node, composes its content) and traceForGroup (a_2.g0)
package a

import androidx.compose.runtime.Node

object a_2 {
    @JvmStatic fun f(modifier: d1.q_2, content: z0.d_2, composer: r0.p_2, changed: Int) {
        composer.emit(Node("Layout", modifier.toString(), modifier = modifier))
        content.e(composer, (changed shr 3) and 14)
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
