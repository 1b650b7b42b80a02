// Stand-in: Compose's MutableIntState under the compiled name r0.b1_2
package r0

interface b1_2 : w0_2 {
    fun g(): Int = value as Int
}

class IntState(value: Int) : e1_2(value), b1_2
