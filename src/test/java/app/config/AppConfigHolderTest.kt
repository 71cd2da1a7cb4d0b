package app.config

import app.vallerel.android.network.models.asyncDashboard.AppData
import app.vallerel.android.network.models.asyncDashboard.Color
import app.vallerel.android.network.models.defaultData.App_data
import app.vallerel.android.network.models.defaultData.colors
import gradientmodel.ColorOption
import gradientmodel.ColorSpec
import org.junit.Assert.assertEquals
import org.junit.Test

class AppConfigHolderTest {
    @Test
    fun gradientsKeepTheirLocationsOrSpreadTheColoursEvenly() {
        // Given locations and alphas pass through unchanged, the angle 45 becomes 45f, and linear
        // is type 2.
        val linear = AppData(45, listOf(Color(1f, "#000000"), Color(0.5f, "#ffffff")), listOf("10%", "90%"), "linear")
        assertEquals(
            ColorSpec(2, 45f, listOf(ColorOption("#000000", 1f, "10%"), ColorOption("#ffffff", 0.5f, "90%"))),
            AppConfigHolder.toColorSpec(linear),
        )
        // Three radial colours without locations spread to 0%, 50% and 100%. A null alpha becomes
        // 1, and radial is type 3.
        val radial = App_data(arrayListOf(colors("#111111", 1f), colors("#222222", null), colors("#333333", 1f)), "radial")
        assertEquals(listOf("0%", "50%", "100%"), AppConfigHolder.toColorSpec(radial).colorStops!!.map { it.stop })
        assertEquals(1f, AppConfigHolder.toColorSpec(radial).colorStops!![1].alpha)
        assertEquals(3, AppConfigHolder.toColorSpec(radial).type)
    }

    @Test
    fun anyOtherTypeIsOneColour() {
        assertEquals(1, AppConfigHolder.toColorSpec(App_data(arrayListOf(colors("#123456", 1f)), "solid")).type)
        // Null gives type 1, angle 0 and no stops.
        assertEquals(ColorSpec(1, 0f, emptyList()), AppConfigHolder.toColorSpec(null as AppData?))
    }
}
