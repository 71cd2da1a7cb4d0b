package gradientmodel

/**
 * A colour of the app's theme: one colour ([type] 1), a linear gradient at [angle] degrees (2) or a radial one (3),
 * over its [colorStops].
 */
data class ColorSpec(
    val type: Int = 1,
    val angle: Float = 0f,
    val colorStops: List<ColorOption>? = null,
)
