// Stand-in: Compose's DisposableEffectScope under an invented name (the receiver of a DisposableEffect body)
package runtime

class EffectScope
