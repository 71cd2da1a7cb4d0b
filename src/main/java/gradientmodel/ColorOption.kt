package gradientmodel

// One colour stop of a theme colour: "#RRGGBB" (or "#RGB"), its alpha 0..1 and its position ("40%").
data class ColorOption(
    val color: String? = null,
    val alpha: Float? = 1f,
    val stop: String? = null,
)
