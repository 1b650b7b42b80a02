// Stand-in: kotlinx-serialization's SerialDescriptor (g7.d_2, over a real descriptor) and SerialKind holder (g7.h_2.h = ENUM)
@file:OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)

package g7

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.JsonNames

/** d elementsCount, i element annotations (each JsonNames as a j7.h_2), c kind, e element name. */
interface d_2 : SerialDescriptor {
    fun d(): Int = elementsCount
    fun i(index: Int): List<Any?> = getElementAnnotations(index).map { if (it is JsonNames) j7.h_2(*it.names) else it }
    fun c(): Any = kind
    fun e(index: Int): String = getElementName(index)
}

/** The g7.d_2 over a real SerialDescriptor. */
class DescriptorAdapter(private val real: SerialDescriptor) : d_2, SerialDescriptor by real {
    override fun toString() = real.toString()
}

class h_2 {
    companion object {
        @JvmField val h: SerialKind = SerialKind.ENUM
    }
}
