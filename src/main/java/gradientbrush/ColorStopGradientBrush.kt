package gradientbrush

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

// A radial gradient from the centre of the drawn area out to its farther edge; [colorStops] are the colours'
// positions 0..1.
class ColorStopGradientBrush(
    val listOfColors: List<Color>,
    val colorStops: List<Float>,
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        return RadialGradientShader(
            center = Offset(size.width / 2, size.height / 2),
            radius = maxOf(size.width, size.height, 1f) / 2,
            colors = listOfColors,
            colorStops = colorStops.takeIf { it.size == listOfColors.size },
        )
    }
}
