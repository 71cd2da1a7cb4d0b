package gradientmodel

// A theme colour: type 1 = solid (first stop), 2 = linear gradient at [angle] degrees, else colour stops.
data class ColorSpec(
    val colorStops: List<ColorOption>? = null,
    val angle: Float = 0f,
    val type: Int = 1,
)
