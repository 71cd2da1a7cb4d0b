package com.obvomex.baselibrary.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.gradient.GradientModel
import kotlin.math.roundToInt

/** The screens' action button (continue, save, checkout, pay …). */
class AMSButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    fun setButtonText(text: String?) {
        this.text = text
    }

    /** Paints the button with [model]'s colours (one colour: plain), corners rounded by [cornerRadius] dp. */
    fun setGradient(model: GradientModel, cornerRadius: Float) {
        val colors = model.colors.map {
            // A stop without a colour counts as black; its opacity (0 to 1) becomes the alpha,
            // e.g. 0.5 gives 128.
            val color = Color.parseColor(it.color ?: "#000000")
            Color.argb((it.opacity * 255).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
        }
        val drawable = GradientDrawable()
        // An empty colour list leaves the drawable without a fill; only the corner radius is set.
        if (colors.size == 1) {
            drawable.setColor(colors[0])
        } else if (colors.isNotEmpty()) {
            drawable.colors = colors.toIntArray()
            // The angle is brought into 0 to 359 and cut into 45° steps: -90 becomes 270, step 6,
            // TOP_BOTTOM; 100 is step 2, BOTTOM_TOP.
            drawable.orientation = when (((model.angle.roundToInt() % 360) + 360) % 360 / 45) {
                0 -> GradientDrawable.Orientation.LEFT_RIGHT
                1 -> GradientDrawable.Orientation.BL_TR
                2 -> GradientDrawable.Orientation.BOTTOM_TOP
                3 -> GradientDrawable.Orientation.BR_TL
                4 -> GradientDrawable.Orientation.RIGHT_LEFT
                5 -> GradientDrawable.Orientation.TR_BL
                6 -> GradientDrawable.Orientation.TOP_BOTTOM
                else -> GradientDrawable.Orientation.TL_BR
            }
        }
        // dp to pixels: 8 dp at density 2.0 is 16 px.
        drawable.cornerRadius = cornerRadius * resources.displayMetrics.density
        background = drawable
    }
}
