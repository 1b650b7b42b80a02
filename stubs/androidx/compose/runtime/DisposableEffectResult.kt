// Stand-in: Compose's DisposableEffectResult, the onDispose half of a DisposableEffect
package androidx.compose.runtime

interface DisposableEffectResult {
    fun dispose()
}
