package gradientbrush

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

/** A radial gradient of [listOfColors] at [colorStops] (0–1) from the centre to the farther edge. */
class ColorStopGradientBrush(
    private val listOfColors: List<Color>,
    private val colorStops: List<Float>,
) : ShaderBrush() {
    /**
     * The radius is half the longer side: 200×100 gives 100, reaching only the left and right
     * edges. colorStops must match listOfColors in size or the shader throws.
     */
    override fun createShader(size: Size): Shader =
        RadialGradientShader(
            Offset(size.width / 2, size.height / 2),
            maxOf(size.width, size.height) / 2,
            listOfColors,
            colorStops,
        )
}
