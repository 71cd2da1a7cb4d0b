package gradientmodel

/** One stop of a [ColorSpec]: a hex [color], its [alpha] (0–1) and its position [stop] ("0%"–"100%"). */
data class ColorOption(
    val color: String? = null,
    val alpha: Float? = 1f,
    val stop: String? = null,
)
