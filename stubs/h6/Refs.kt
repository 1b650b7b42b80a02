// Stand-in: kotlin.jvm.internal Intrinsics (j_2) and Ref.ObjectRef (u_2), Ref.IntRef (s_2) under compiled names
package h6

import kotlin.jvm.internal.Intrinsics

object j_2 {
    @JvmStatic fun a(first: Any?, second: Any?) = Intrinsics.areEqual(first, second)
    @JvmStatic fun d(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)
    @JvmStatic fun e(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
}

class u_2 {
    @JvmField var e: Any? = null
}

class s_2 {
    @JvmField var a: Int = 0
}
