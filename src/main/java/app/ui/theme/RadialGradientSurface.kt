package app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import gradientbrush.ColorStopGradientBrush

/**
 * Clips to corners of radius dp and fills with a brush in which each colour sits at the stop with
 * the same index.
 */
@Composable
fun RadialGradientSurface(colorsCStops: List<Color>, outputListCStops: List<Float>, radius: Float) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(radius.dp))
            .background(ColorStopGradientBrush(colorsCStops, outputListCStops))
    )
}
