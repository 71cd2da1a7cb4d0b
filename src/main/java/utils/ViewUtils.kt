package utils

import android.text.Html
import android.view.View
import java.util.Locale

/** Small view and price-text helpers shared by the screens. */
object ViewUtils {

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** A price string as a number; empty or unreadable text counts as 0. */
    fun parsePriceValue(price: String?): Double = price?.trim()?.toDoubleOrNull() ?: 0.0

    /** The store's currency symbol, which the API sends as an HTML entity (e.g. `&#36;`), as plain text. */
    fun currencySymbolText(symbol: String?): String =
        Html.fromHtml(symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()

    /** [price] rounded to [places] decimals, written with a '.' (the caller swaps in the store's [decimalSeparator]). */
    fun formatDecimalPlaces(places: Int, price: String, decimalSeparator: String): String =
        String.format(Locale.US, "%.${places}f", parsePriceValue(price))
}
