package app.util

import app.config.AppConfigHolder
import app.ui.theme.ThemeUtils
import app.vallerel.android.network.models.defaultData.App_data
import gradientmodel.ColorSpec

/** A colour setting of the builder (solid or gradient) as the colour model the views paint. */
fun parseColor(appData: App_data?): ColorSpec = AppConfigHolder.toColorSpec(appData)

/** A colour setting of the builder as one colour: its first colour stop. */
fun parseColorValue(appData: App_data?): Int = ThemeUtils.firstColorInt(AppConfigHolder.toColorSpec(appData))
