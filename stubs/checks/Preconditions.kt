// Stand-in: kotlin.jvm.internal.Intrinsics checks under an invented name
package checks

import kotlin.jvm.internal.Intrinsics

object Preconditions {
    @JvmStatic fun checkParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun checkValue(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)
    @JvmStatic fun equal(first: Any?, second: Any?) = Intrinsics.areEqual(first, second)
}
