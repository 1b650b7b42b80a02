// Stand-in: kotlinx-serialization-json under compiled names: j7.c_2 Json (a real one), j7.e_2 its JsonConfiguration, j7.h_2 the JsonNames annotation
package j7

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

class c_2(json: Json) {
    @JvmField val a = e_2(json.configuration)
}

class e_2(@JvmField val configuration: JsonConfiguration)

annotation class h_2(vararg val names: String)
