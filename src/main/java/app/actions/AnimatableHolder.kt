package app.actions

/** Holds the animation state (an n.j_2) that UpdateCoroutine case 13 springs back to zero. */
class AnimatableHolder(@JvmField var animatable: Any?)
