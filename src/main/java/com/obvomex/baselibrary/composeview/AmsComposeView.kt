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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.toColorInt
import gradientmodel.ColorSpec
import kotlin.math.cos
import kotlin.math.sin

/** A section background drawn in Compose: one colour or a linear / radial gradient of a theme [ColorSpec]. */
class AmsComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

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
            val color = Color(hex.toColorInt()).copy(alpha = (option.alpha ?: 1f).coerceIn(0f, 1f))
            (option.stop?.removeSuffix("%")?.toFloatOrNull()?.div(100f) ?: 0f) to color
        }
        brush = when {
            stops.isEmpty() -> null
            spec!!.type == 1 || stops.size == 1 -> Brush.linearGradient(listOf(stops[0].second, stops[0].second))
            spec.type == 3 -> object : ShaderBrush() {
                override fun createShader(size: Size): Shader = RadialGradientShader(
                    size.center(), maxOf(size.width, size.height) / 2, stops.map { it.second }, stops.map { it.first },
                )
            }
            else -> object : ShaderBrush() {
                override fun createShader(size: Size): Shader {
                    val radians = Math.toRadians(spec.angle.toDouble())
                    val dx = (sin(radians) * size.width / 2).toFloat()
                    val dy = (-cos(radians) * size.height / 2).toFloat()
                    val c = size.center()
                    return LinearGradientShader(
                        Offset(c.x - dx, c.y - dy), Offset(c.x + dx, c.y + dy),
                        stops.map { it.second }, stops.map { it.first },
                    )
                }
            }
        }
    }

    fun setHeight(height: Int) {
        layoutParams = layoutParams?.apply { this.height = height }
    }

    private fun Size.center() = Offset(width / 2, height / 2)
}
