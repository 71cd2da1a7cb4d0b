package app.ui.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.graphics.toColorInt
import app.vallerel.android.R
import gradientmodel.ColorOption
import gradientmodel.ColorSpec
import kotlin.math.roundToInt

object ThemeUtils {
    var primaryScheme: ColorSpec? = null
    var secondaryScheme: ColorSpec? = null

    var darkScheme: ColorSpec? = null
    var lightScheme: ColorSpec? = null

    var defaultFontSize: Float? = 16f
    var defaultTextColor: Int? = Color.WHITE
    var defaultFontName: String? = "Poppins-SemiBold"
    var defaultAlpha: Float = 0f



    var useGradientText = false
    /**
     * Strings without "#" give white. The alpha scales the parsed alpha: "#80FF0000" with 0.5
     * gives alpha 64.
     */
    fun parseColorWithAlpha(colorString: String, alpha: Float): Int {
        val color = when {
            colorString.contains("#") -> colorString.toColorInt()
            else -> return Color.WHITE
        }
        val a = (Color.alpha(color) * alpha).roundToInt()
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.argb(a, r, g, b)
    }

    // Helper: get gradient model if available, else null
    fun primaryGradientModel(): ColorSpec? =
        if (primaryScheme?.colorStops?.isNotEmpty() == true) primaryScheme else null

    /**
     * Throws when colorStops is null; an empty list gives white.
     */
    fun firstColorInt(colorModel: ColorSpec): Int {
        val stops = colorModel.colorStops
        return if (stops?.size!! > 0) colorStopToInt(stops?.get(0)!!) else Color.WHITE
    }

    // Helper: convert ColorStop to Color int with alpha, white if the color can't be used
    fun colorStopToInt(c: ColorOption): Int {
        val baseColor = c.color!!
        val alpha = c.alpha!!
        val parsed = parseColorWithAlpha(baseColor, alpha)
        return if (parsed != Color.WHITE) parsed else "#FFFFFF".toColorInt()
    }

    // Helper: get gradient model if available, else null
    fun secondaryGradientModel(): ColorSpec? =
        if (lightScheme?.colorStops?.isNotEmpty() == true) lightScheme else null


    // Helper: first stop color of the dark scheme, white if no dark scheme is set
    fun secondaryColorInt(): Int {
        // Throws when the dark scheme has no stops.
        return darkScheme?.let {
            colorStopToInt(it.colorStops?.get(0)!!)
        } ?: "#FFFFFF".toColorInt()
    }

    // Expands a short hex color (#RGB) to its long form (#RRGGBB)
    fun convertShortHexToLong(color1: String): String {
        var color = color1
        // "#abc" becomes "#aabbcc"; other lengths, or four characters that are not a hex triplet,
        // come back unchanged.
        if (color1.length == 4) {
            color = color1.replace(Regex("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])"), "#\$1\$1\$2\$2\$3\$3")
        }
        return color
    }

    /**
     * Returns null when the resource cannot be loaded.
     */
    fun loadFontResource(index: Int, context: Context, resources: Resources): Typeface? {
        return try {
            // 0 selects the default regular font, anything else is a font resource id
            val fontId = if (index == 0) R.font.poppinsregular else index
            resources.getFont(fontId)!!
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * An empty name loads Poppins-Regular. Any failure retries with that font, and the retry can
     * itself throw if the asset is absent.
     */
    fun loadFontAsset(context: Context, fName: String): Typeface? {
        var fontName = "Poppins-Regular.ttf"
        try {
            if (fName.isNotEmpty()) {
                fontName = "$fName.ttf"
            }
            return Typeface.createFromAsset(context.assets, "fonts/$fontName")!!
        } catch (e: Exception) {
            e.printStackTrace()
            return Typeface.createFromAsset(context.assets, "fonts/Poppins-Regular.ttf")
        }
    }
}
