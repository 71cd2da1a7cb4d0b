package app.config

import app.vallerel.android.network.models.asyncDashboard.AppData
import app.vallerel.android.network.models.defaultData.AppDataHeader
import app.vallerel.android.network.models.defaultData.App_data
import app.vallerel.android.network.models.defaultData.DefaultData
import gradientmodel.ColorOption
import gradientmodel.ColorSpec

/** Turns the colour objects of the app's settings (`app_data`: type, angle, colours, locations) into [ColorSpec]s. */
object AppConfigHolder {

    /** The default data the start flow last applied. */
    var defaultData: DefaultData? = null

    /**
     * Null settings give type 1, angle 0 and no stops.
     */
    fun toColorSpec(appData: AppData?): ColorSpec =
        colorSpec(
            appData?.type,
            appData?.angle ?: 0,
            appData?.colors.orEmpty().map { it.hex to it.alpha },
            appData?.locations.orEmpty(),
        )

    fun toColorSpec(appData: App_data?): ColorSpec =
        colorSpec(
            appData?.type,
            appData?.angle ?: 0,
            appData?.colors.orEmpty().map { it.hex to (it.alpha ?: 1f) },
            appData?.locations.orEmpty(),
        )

    fun toColorSpec(appData: AppDataHeader?): ColorSpec =
        colorSpec(
            appData?.type,
            appData?.angle ?: 0,
            appData?.colors.orEmpty().map { it.hex to (it.alpha ?: 1f) },
            appData?.locations.orEmpty(),
        )

    /** "linear" and "radial" are gradients over the colours at their locations; anything else is the first colour. */
    private fun colorSpec(type: String?, angle: Int, colors: List<Pair<String?, Float>>, locations: List<String>): ColorSpec {
        // Matched without case, so "Linear" counts too; a null type gives 1.
        val gradientType = when (type?.lowercase()) {
            "linear" -> 2
            "radial" -> 3
            else -> 1
        }
        val stops = colors.mapIndexed { i, (hex, alpha) ->
            val stop = locations.getOrNull(i)
                ?: if (colors.size > 1) "${i * 100 / (colors.size - 1)}%" else "0%"
            ColorOption(hex, alpha, stop)
        }
        return ColorSpec(gradientType, angle.toFloat(), stops)
    }
}
