/*
 * Converts color-stop models into Compose brushes, fills a ComposeView with a solid, linear or
 * radial gradient surface, and lays out children in wrapping rows. createGradientBrush and
 * setGradientContent share one conversion: hex strings plus 0–1 alphas become Color values through
 * ColorUtils.setAlphaComponent, and percent stop strings become fractions by dividing by 100. The
 * meaning of type differs between them: type 1 becomes a two-color linear brush in one, and a
 * solid surface in the other. FlowLayout hands measurement to FlowMeasurePolicy, which fills
 * MeasuredRow records first and places them in a second pass.
 */
package app.ui.theme

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import gradientbrush.ColorStopGradientBrush
import gradientbrush.LinearGradientBrush
import gradientmodel.ColorSpec
import kotlin.math.roundToInt

object GradientUtils {

    /**
     * Returns the fallback brush when the model or its stops are null, or when conversion throws.
     * Otherwise type 1 becomes a linear brush built from the first stop alone, type 2 becomes an
     * angled LinearGradientBrush, and any other type becomes a ColorStopGradientBrush.
     */
    fun createGradientBrush(colorModel: ColorSpec?): Brush {
        Log.d("Base Library", "Inside gradient brush")
        // Both fallback colors have alpha 0, so this brush draws nothing visible.
        var brush: Brush = Brush.linearGradient(listOf(Color(255, 255, 255, 0), Color(235, 235, 235, 0)))
        try {

            colorModel?.colorStops?.let {
                val angle = colorModel.angle
                val colorStops = colorModel.colorStops!!
                val type = colorModel.type

                val listColorsString: MutableList<String> = ArrayList()
                val stopListColorsString: MutableList<String> = ArrayList()
                val alphaListCStops: MutableList<Float> = ArrayList()
                val colorsCStops: MutableList<androidx.compose.ui.graphics.Color> = ArrayList()
                val outputListCStops: MutableList<Float> = ArrayList()
                val outputListWithPointerCStops: MutableList<Float> = ArrayList()

                if (type != 1) {
                    for (i in colorStops.indices) {
                        colorStops[i].color?.let { listColorsString.add(it) }
                        colorStops[i].alpha?.let { alphaListCStops.add(it) }
                        colorStops[i].stop?.let {
                            // A stop such as "25%" is stored as "25" and later divided to give
                            // 0.25.
                            stopListColorsString.add(it.replace("%", ""))
                        }
                    }

                    // Alpha and stop lists are read at the same index as the color list, so each
                    // stop is expected to supply all three fields.
                    for (i in listColorsString.indices) {
                        // Alphas are fractions: 0.5 gives 127.5, which roundToInt turns into 128.
                        val alpha = (255 * (alphaListCStops[i])).roundToInt()
                        val finalColor = ColorUtils.setAlphaComponent(listColorsString[i].toColorInt(), alpha)
                        colorsCStops.add(Color(finalColor))
                        outputListCStops.add((stopListColorsString[i]).toFloat() / 100)
                        outputListWithPointerCStops.add((stopListColorsString[i]).toFloat())
                    }

                    brush = if (2 == type) {
                        LinearGradientBrush(
                            listOfColors = colorsCStops.toList(),
                            colorStops = outputListCStops.toList(),
                            angle = angle
                        )
                    } else {
                        ColorStopGradientBrush(
                            listOfColors = colorsCStops,
                            colorStops = outputListCStops
                        )
                    }
                } else {
                    // Both passes read colorStops[0], so both ends share one color. A missing
                    // alpha becomes 1f, and a missing stop becomes 0 for the first end and 100 for
                    // the second.
                    for (i in 0 until 2) {
                        colorStops[0].color?.let { listColorsString.add(it) }
                        alphaListCStops.add(colorStops[0].alpha ?: 1f)
                        if (!colorStops[0].stop.isNullOrEmpty()) {
                            stopListColorsString.add(
                                colorStops[0].stop!!.replace("%", "")
                            )
                        } else {
                            if (i == 0) {
                                stopListColorsString.add("0%".replace("%", ""))
                            } else {
                                stopListColorsString.add("100%".replace("%", ""))
                            }
                        }
                    }
                    for (i in 0 until 2) {
                        val alpha = (255 * (alphaListCStops[i])).roundToInt()
                        // A four-character string such as "#abc" goes through
                        // ThemeUtils.convertShortHexToLong before it is parsed.
                        val color = if (listColorsString[i].length == 4) {
                            ColorUtils.setAlphaComponent(
                                ThemeUtils.convertShortHexToLong(listColorsString[i]).toColorInt(),
                                alpha
                            )
                        } else {
                            ColorUtils.setAlphaComponent(listColorsString[i].toColorInt(), alpha)
                        }
                        colorsCStops.add(Color(color))
                        // A stop that was only "%" is empty after stripping and adds no entry, so
                        // the stop list can be shorter than the color list.
                        if (stopListColorsString[i].isNotEmpty()) {
                            outputListCStops.add((stopListColorsString[i]).toFloat() / 100)
                        }
                    }

                    brush = LinearGradientBrush(
                        listOfColors = colorsCStops.toList(),
                        colorStops = outputListCStops.toList(),
                        angle = angle
                    )
                }
            }
        } catch (e: Exception) {
            // Bad hex in toColorInt or a short alpha or stop list lands here. The brush then keeps
            // whatever was last assigned to it.
            e.printStackTrace()
        }
        return brush
    }

    /**
     * Returns the bits of Color.value (a ULong) as a Long. The value of Color.Unspecified is
     * returned when alpha or color is missing or parsing fails.
     */
    fun colorStopToLong(c: gradientmodel.ColorOption?): Long {
        if (c?.alpha != null && c.color != null) {
            try {
                val alpha = (255 * (c.alpha)).roundToInt()
                return Color(ColorUtils.setAlphaComponent(c.color.toColorInt(), alpha)).value.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Color.Unspecified.value.toLong()
    }

    /**
     * Type 1 shows a solid surface, 2 a linear gradient, and 0 or 3 a radial one. Any other type
     * never calls setContent, so the view keeps its previous content.
     */
    fun setGradientContent(
        gradientView: ComposeView,
        angle: Float,
        listColorsString: ArrayList<String>,
        stopListColorsString: ArrayList<String>,
        type: Int,
        alphaListCStops: ArrayList<Float>,
        radius: Float,
    ) {
        val colorsCStops: MutableList<androidx.compose.ui.graphics.Color> = ArrayList()
        val outputListCStops: MutableList<Float> = ArrayList()
        if (type == 1) {
            listColorsString[0]?.let {
                alphaListCStops[0]?.let {
                    Log.d("Base Library", "Alpha---- " + alphaListCStops[0])
                    // Alphas above 1 are read as percentages: 50 gives 255*50/100 = 127.5, which
                    // rounds to 128, the same result as 0.5. An alpha of exactly 1 gives 255.
                    val alpha =
                        if (alphaListCStops[0] > 1) (255 * (alphaListCStops[0]) / 100).roundToInt() else (255 * (alphaListCStops[0])).roundToInt()
                    val color = ColorUtils.setAlphaComponent(listColorsString[0].toColorInt(), alpha)
                    gradientView.setContent {
                        SolidColorSurface(radius, color.toLong())
                    }
                }
            }
        } else {
            for (i in listColorsString.indices) {
                val alpha = (255 * (alphaListCStops[i])).roundToInt()
                val finalColor = ColorUtils.setAlphaComponent(listColorsString[i].toColorInt(), alpha)
                colorsCStops.add(Color(finalColor))
                outputListCStops.add((stopListColorsString[i]).toFloat() / 100)
            }
            // Copies go into the content lambdas, so later changes to the mutable lists cannot
            // affect the composed surface.
            val immutableColorsList = colorsCStops.toList()
            val immutableColorStops = outputListCStops.toList()
            when (type) {
                2 -> {// Linear
                    gradientView.setContent {
                        GradientSurface(
                            immutableColorsList,
                            immutableColorStops,
                            angle,
                            radius
                        )
                    }
                }

                0 -> {
                    gradientView.setContent { RadialGradientSurface(immutableColorsList, immutableColorStops, radius) }
                }

                3 -> {
                    gradientView.setContent {
                            RadialGradientSurface(immutableColorsList, immutableColorStops, radius)
                    }
                }
            }

        }
    }

/**
 * Gap values are in dp and are turned into pixels inside the measure policy.
 */
@Composable
fun FlowLayout(
    modifier: Modifier = Modifier,
    horizontalArrangement: Alignment.Horizontal = Alignment.Start,
    verticalGap: Float = 0f,
    horizontalGap: Float = 0f,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = FlowMeasurePolicy(
            horizontalGap = horizontalGap,
            verticalGap = verticalGap,
            alignment = horizontalArrangement
        )
    )
}

/**
 * Packs children left to right into rows, wrapping whenever the next child would pass maxWidth.
 * Each row is then offset by the chosen horizontal alignment.
 */
private class FlowMeasurePolicy(
    private val horizontalGap: Float,
    private val verticalGap: Float,
    private val alignment: Alignment.Horizontal
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val hGap = horizontalGap.dp.roundToPx()
        val vGap = verticalGap.dp.roundToPx()
        val rows = mutableListOf<MeasuredRow>()

        // Dropping minWidth lets a child be narrower than a parent with a fixed width.
        val looseConstraints = constraints.copy(minWidth = 0)
        for (measurable in measurables) {
            val currentRow = rows.lastOrNull()
            val placeable = measurable.measure(looseConstraints)
            // The first child always opens a row. With maxWidth 300, hGap 8, a current row of 200
            // and a child of 100, the sum 308 exceeds 300, so a new row starts. A child wider than
            // maxWidth ends up alone in its own row.
            if (currentRow != null && (currentRow.width + hGap + placeable.width <= constraints.maxWidth)) {
                currentRow.items += placeable
                currentRow.width += hGap + placeable.width
                currentRow.height = maxOf(currentRow.height, placeable.height)
            } else {
                rows += MeasuredRow(
                    items = mutableListOf(placeable),
                    width = placeable.width,
                    height = placeable.height
                )
            }
        }

        val totalWidth = rows.maxOfOrNull { it.width } ?: 0
        // Gaps fall only between rows: three rows of 40 with vGap 10 give 120 + 20 = 140. The
        // maxOf stops an empty layout from getting a negative height of -vGap.
        val totalHeight = rows.sumOf { it.height } + maxOf((rows.size - 1) * vGap, 0)
        val layoutWidth = totalWidth.coerceIn(constraints.minWidth, constraints.maxWidth)

        return layout(
            layoutWidth,
            totalHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
        ) {
            var y = 0
            for (row in rows) {
                // With layoutWidth 300 and a row of 200, centering starts the row at x = 50 and
                // End starts it at x = 100. Any Alignment.Horizontal other than these three
                // throws.
                var x = when (alignment) {
                    Alignment.Start -> 0
                    Alignment.CenterHorizontally -> (layoutWidth - row.width) / 2
                    Alignment.End -> layoutWidth - row.width
                    else -> throw Exception("unsupported alignment")
                }
                for (placeable in row.items) {
                    placeable.place(x, y)
                    x += hGap + placeable.width
                }
                // The gap is added after the last row as well, but y is not read again.
                y += vGap + row.height
            }
        }
    }
}

/**
 * Width and height are var because they grow as placeables are appended during measurement.
 */
private data class MeasuredRow(
    val items: MutableList<Placeable>,
    var width: Int,
    var height: Int
)
}
