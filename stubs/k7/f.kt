// Stand-in: kotlinx-serialization-json's naming-strategy lookup under the compiled name k7.f.h
@file:OptIn(ExperimentalSerializationApi::class)

package k7

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonNamingStrategy

object f {
    /** The Json's naming strategy for class descriptors, else null. */
    @JvmStatic fun h(descriptor: g7.d_2, format: j7.c_2): JsonNamingStrategy? =
        if (descriptor.kind == StructureKind.CLASS) format.a.configuration.namingStrategy else null
}
