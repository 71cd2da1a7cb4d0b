/*
 * Fills a box with one color clipped to rounded corners of radius dp; setGradientContent passes an
 * ARGB int widened to Long, which Color(Long) reads as ARGB.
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

@Composable
fun SolidColorSurface(radius:Float,color:Long) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(radius.dp))
            .background(Color(color))
    )
}
