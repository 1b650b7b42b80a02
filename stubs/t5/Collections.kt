// Stand-in: kotlin stdlib top-level collection functions under compiled names (t5.s_2 emptyList, t5.t_2 emptyMap, t5.l_2 plus / singleOrNull, t5.w_2 getValue), forwarding to the stdlib
package t5

class s_2 {
    companion object {
        @JvmField val d: List<Any?> = emptyList()
    }
}

class t_2 {
    companion object {
        @JvmField val d: Map<Any?, Any?> = emptyMap()
    }
}

object l_2 {
    @JvmStatic fun a0(first: Collection<Any?>, second: Iterable<Any?>): List<Any?> = first + second
    @JvmStatic fun e0(list: List<Any?>): Any? = list.singleOrNull()
}

object w_2 {
    @JvmStatic fun g0(key: Any?, map: Map<Any?, Any?>): Any? = map.getValue(key)
}
