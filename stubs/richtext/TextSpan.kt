// Stand-in: Compose's TextRange.Zero (packed) under an invented name
package richtext

class TextSpan {
    companion object {
        @JvmField val ZERO = n2.m0_2.b
    }
}
