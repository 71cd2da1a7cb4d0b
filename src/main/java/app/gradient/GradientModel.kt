package app.gradient

/** A button background: its colours, the gradient type (1 linear) and angle in degrees. */
class GradientModel(val angle: Float, val type: Int, val colors: List<GradientColor>) {

    /** Set angle, type and colours, then [build]. */
    object Builder {
        /**
         * Builder is one shared object: values set for one model stay for the next build unless
         * set again.
         */
        var angle: Float = 0f
        var type: Int = 1
        var colors: List<GradientColor> = emptyList()

        fun build(): GradientModel = GradientModel(angle, type, colors)
    }
}
