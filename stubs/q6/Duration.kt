// Stand-in: kotlin.time Duration facades on the raw Long encoding under compiled names (q6.e_2 DurationKt, q6.a_2 Duration)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package q6

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toTimeUnit

object e_2 {
    /** convertDurationUnitOverflow */
    @JvmStatic fun d(value: Long, source: DurationUnit, target: DurationUnit): Long = target.toTimeUnit().convert(value, source.toTimeUnit())
    /** durationOfNanos */
    @JvmStatic fun g(nanos: Long): Long = nanos shl 1
    @JvmStatic fun m(value: Long, unit: DurationUnit): Long = value.toDuration(unit).rawValue
}

object a_2 {
    @JvmStatic fun d(first: Long, second: Long): Long = (Duration(first) + Duration(second)).rawValue
    @JvmStatic fun c(raw: Long): Boolean = Duration(raw).isInfinite()
    @JvmStatic fun e(raw: Long, unit: DurationUnit): Long = Duration(raw).toLong(unit)
}
