package gradientbrush

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.cos
import kotlin.math.sin

/** A linear gradient of [listOfColors] at [colorStops] (0–1) running at [angle] degrees (0 = bottom to top, 90 = left to right). */
class LinearGradientBrush(
    private val listOfColors: List<Color>,
    private val colorStops: List<Float>,
    private val angle: Float,
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val radians = Math.toRadians(angle.toDouble())
        val dx = (sin(radians) * size.width / 2).toFloat()
        // Negated because screen y grows downward, so 0° runs bottom to top.
        val dy = (-cos(radians) * size.height / 2).toFloat()
        val cx = size.width / 2
        val cy = size.height / 2
        // The line runs through the centre. For example, 90° on 200×100 gives dx 100 and dy 0, so
        // the gradient runs from (0,50) to (200,50).
        return LinearGradientShader(Offset(cx - dx, cy - dy), Offset(cx + dx, cy + dy), listOfColors, colorStops)
    }
}
