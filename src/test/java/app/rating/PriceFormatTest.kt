package app.rating

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.settings.SettingsData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The prices on the dashboard's cards follow the store's WooCommerce price settings. */
@RunWith(RobolectricTestRunner::class)
class PriceFormatTest {

    /**
     * The settings are built from a list of id/value pairs, which is the shape SettingsData is
     * read from here.
     */
    private fun settings(decimals: String, thousand: String, decimal: String, position: String): SettingsData =
        Gson().fromJson(
            """[{"id":"woocommerce_price_num_decimals","value":"$decimals"},
                {"id":"woocommerce_price_thousand_sep","value":"$thousand"},
                {"id":"woocommerce_price_decimal_sep","value":"$decimal"},
                {"id":"woocommerce_currency_pos","value":"$position"}]""",
            SettingsData::class.java
        )

    @Test
    fun pricesTakeTheStoreSeparatorsDecimalsAndCurrencyPosition() {
        // With 2 decimals, 1234.5 is padded to .50, and left_space puts the symbol then a space.
        assertEquals("$ 1,234.50", formatPriceWithSettings("1234.5", settings("2", ",", ".", "left_space"), "$"))
        // extra decimals are cut, not rounded; European separators, symbol on the right
        assertEquals("12.345,67€", formatPriceWithSettings("12345.678", settings("2", ".", ",", "right"), "€"))
        // With 0 decimals, 1000.75 shows as 1,000, cut rather than rounded to 1,001. right_space
        // puts a space before the symbol.
        assertEquals("1,000 kr", formatPriceWithSettings("1000.75", settings("0", ",", ".", "right_space"), "kr"))
    }

    @Test
    fun aStoreWithNoDecimalsShowsWholePrices() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // formatPrice reads the symbol from the saved default data and the separators from the
        // saved settings.
        ApiData.saveDefaultData(context, """{"currency_symbol":"€"}""")
        ApiData.saveSettingsData(context, Gson().toJson(settings("0", ",", ".", "left")))
        // "left" puts the symbol with no space.
        assertEquals("€12", formatPrice(context, "12"))
    }
}
