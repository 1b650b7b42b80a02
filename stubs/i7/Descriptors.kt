// Stand-in: kotlinx-serialization internals under compiled names: i7.s_2 EnumSerializer (its constants), i7.m0_2 PluginGeneratedSerialDescriptor (the real one; l = addElement), i7.r_2 EnumDescriptor
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
@file:OptIn(InternalSerializationApi::class, SealedSerializationApi::class)

package i7

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Only holds the constants, unlike kotlinx-serialization's EnumSerializer: no descriptor,
 * serialize or deserialize.
 */
class s_2(@JvmField val a: Array<out Enum<*>>)

open class m0_2(serialName: String, elementsCount: Int) : PluginGeneratedSerialDescriptor(serialName, null, elementsCount), g7.d_2 {
    fun l(name: String, isOptional: Boolean) = addElement(name, isOptional)
}

class r_2(serialName: String, elementsCount: Int) : m0_2(serialName, elementsCount) {
    override val kind: SerialKind get() = SerialKind.ENUM
    private val objects by lazy { Array(elementsCount) { buildSerialDescriptor("$serialName.${getElementName(it)}", StructureKind.OBJECT) } }
    override fun getElementDescriptor(index: Int): SerialDescriptor = objects.getOrNull(index) ?: throw IndexOutOfBoundsException("$serialName has no element $index")
    override fun equals(other: Any?) = other is SerialDescriptor && other.kind === SerialKind.ENUM &&
        other.serialName == serialName && other.elementNames.toSet() == elementNames.toSet()
    override fun hashCode() = 31 * serialName.hashCode() + elementNames.fold(1) { hash, name -> 31 * hash + name.hashCode() }
}
