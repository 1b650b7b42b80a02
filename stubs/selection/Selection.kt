// Stand-in: Compose's SelectionHandleInfo, its anchor and semantics key, under invented names
package selection

enum class Anchor { Left, Middle, Right }

data class HandleInfo(val handle: Any, val position: Long, val anchor: Anchor, val visible: Boolean)

class SelectionKeys {
    companion object {
        @JvmField val HANDLE_INFO = "SelectionHandleInfo"
    }
}
