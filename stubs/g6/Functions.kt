// Stand-in: the compiled kotlin function types (a_2 Function0, c_2 Function1, e_2 Function2, f Function3)
package g6

interface a_2 : Function0<Any?> {
    fun b(): Any?
    override fun invoke(): Any? = b()
}

interface c_2 : Function1<Any?, Any?>

interface e_2 : Function2<Any?, Any?, Any?> {
    fun e(a: Any?, b: Any?): Any?
    override fun invoke(a: Any?, b: Any?): Any? = e(a, b)
}

interface f : Function3<Any?, Any?, Any?, Any?>
