/*
 * Checks that SerializerRegistry.serializers has 30 entries and that its serializers for four
 * built-in types encode an exact JSON text and decode that text back to an equal value.
 */
package app.serial

import kotlin.reflect.KClass
import kotlin.time.*
import kotlin.time.Duration.Companion.seconds
import kotlin.uuid.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalUuidApi::class, ExperimentalTime::class)
@RunWith(RobolectricTestRunner::class)
class SerializerRegistryTest {
    @Test fun j134_builtinsRoundTripThroughJson() {
        val all = SerializerRegistry.serializers
        fun <T> rt(k: KClass<*>, v: T, text: String) {
            // The serializer is found by class and cast unchecked to KSerializer<T>, so a wrong
            // entry surfaces as a failed assertion or a ClassCastException.
            val s = all[k] as KSerializer<T>
            assertEquals(text, Json.encodeToString(s, v)); assertEquals(v, Json.decodeFromString(s, text))
        }
        // 4000000000 is above Int.MAX_VALUE, so it only round-trips if UInt is written unsigned.
        rt(UInt::class, 4000000000u, "4000000000")
        rt(Uuid::class, Uuid.fromLongs(0, 255), "\"00000000-0000-0000-0000-0000000000ff\"")
        rt(Instant::class, Instant.fromEpochSeconds(0), "\"1970-01-01T00:00:00Z\"")
        // 90 seconds is written in ISO-8601 form: PT1M30S is one minute thirty seconds.
        rt(Duration::class, 90.seconds, "\"PT1M30S\"")
        assertEquals(30, all.size)
    }
}
