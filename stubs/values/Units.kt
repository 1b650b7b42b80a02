// Stand-in: Compose's Dp.roundToPx under an invented name
package values

object Units {
    @JvmStatic fun toPixels(dp: Float, density: z2.c_2) = Math.round(dp * density.density)
}
