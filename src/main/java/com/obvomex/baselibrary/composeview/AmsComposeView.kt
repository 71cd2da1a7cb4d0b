package com.obvomex.baselibrary.composeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.toColorInt
import gradientbrush.ColorStopGradientBrush
import gradientbrush.LinearGradientBrush
import gradientmodel.ColorSpec

/** A section background drawn in Compose: one colour or a linear / radial gradient of a theme [ColorSpec]. */
class AmsComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * State, so assigning a new brush recomposes the ComposeView; null draws nothing.
     */
    private var brush by mutableStateOf<Brush?>(null)

    init {
        addView(
            ComposeView(context).apply {
                setContent {
                    brush?.let { Box(Modifier.fillMaxSize().background(it)) }
                }
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
        )
    }

    fun applyBackground(spec: ColorSpec?) {
        val stops = spec?.colorStops.orEmpty().mapNotNull { option ->
            val hex = option.color?.takeIf { it.startsWith("#") } ?: return@mapNotNull null
            // Alpha defaults to 1 and is kept within 0 to 1. A stop of "25%" becomes 0.25; a
            // missing or unreadable one becomes 0.
            val color = Color(hex.toColorInt()).copy(alpha = (option.alpha ?: 1f).coerceIn(0f, 1f))
            (option.stop?.removeSuffix("%")?.toFloatOrNull()?.div(100f) ?: 0f) to color
        }
        brush = when {
            stops.isEmpty() -> null
            // spec cannot be null here, since a null spec gives no stops. Type 1 or a single stop
            // paints flat, type 3 a ColorStopGradientBrush, any other type a linear gradient at
            // spec.angle.
            spec!!.type == 1 || stops.size == 1 -> SolidColor(stops[0].second)
            spec.type == 3 -> ColorStopGradientBrush(stops.map { it.second }, stops.map { it.first })
            else -> LinearGradientBrush(stops.map { it.second }, stops.map { it.first }, spec.angle)
        }
    }

    fun setHeight(height: Int) {
        // With no layout params yet, the height is not applied.
        layoutParams = layoutParams?.apply { this.height = height }
    }
}
