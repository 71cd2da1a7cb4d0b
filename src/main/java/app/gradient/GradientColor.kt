package app.gradient

/** One colour of a button gradient: "#rrggbb" and its opacity (0..1). */
class GradientColor {
    var color: String? = null
    /**
     * Starts opaque, so a colour with no opacity given draws at full strength.
     */
    var opacity: Float = 1f
}
