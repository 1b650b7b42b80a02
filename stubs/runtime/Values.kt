// Stand-in: Compose State / MutableState under invented names (Java reads getValue / setValue)
package runtime

interface ReadableValue {
    val value: Any?
}

interface MutableValue : ReadableValue {
    override var value: Any?
}
