package gradientbrush

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

// A linear gradient over the whole drawn area at [angle] degrees as the theme (CSS) gives it: 0 = to top,
// 90 = to right; [colorStops] are the colours' positions 0..1.
class LinearGradientBrush(
    val listOfColors: List<Color>,
    val colorStops: List<Float>,
    val angle: Float,
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val rad = Math.toRadians(angle.toDouble())
        val dx = sin(rad).toFloat()
        val dy = -cos(rad).toFloat()
        val half = (abs(size.width * dx) + abs(size.height * dy)) / 2
        val cx = size.width / 2
        val cy = size.height / 2
        return LinearGradientShader(
            from = Offset(cx - dx * half, cy - dy * half),
            to = Offset(cx + dx * half, cy + dy * half),
            colors = listOfColors,
            colorStops = colorStops.takeIf { it.size == listOfColors.size },
        )
    }
}
