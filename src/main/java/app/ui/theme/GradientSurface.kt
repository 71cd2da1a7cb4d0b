/*
 * Draws a box clipped to rounded corners of radius dp and filled with a linear gradient brush
 * built from the given colors, stop positions and angle.
 */
package app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import gradientbrush.LinearGradientBrush

@Composable
fun GradientSurface(colorsCStops:List<Color>,outputListCStops:List<Float>,angle:Float,radius:Float) {
    // Stops are 0 to 1 fractions matched by index with the colors, as GradientUtils builds them.
    val brush = LinearGradientBrush(
        listOfColors = colorsCStops.toList(),
        colorStops = outputListCStops.toList(),
        angle = angle
    )
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(radius.dp))
            .background(brush)
    )
}
