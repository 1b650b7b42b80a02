// Stand-in: kotlinx-serialization-json's JsonException under the compiled name e7.d_2 (the real one)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package e7

import kotlinx.serialization.json.internal.JsonException

class d_2(message: String) : JsonException(message)
