// Stand-in: kotlin.Unit under the compiled name core.Empty.INSTANCE
package core

class Empty {
    companion object {
        @JvmField val INSTANCE: Unit = Unit
    }
}
