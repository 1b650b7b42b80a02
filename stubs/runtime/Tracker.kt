// Stand-in: Compose's ControlledComposition.recordWriteOf under an invented name
package runtime

interface Tracker {
    fun record(value: Any?)
}
