package utils

import android.graphics.Paint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import extensions.labelText
import extensions.loadImage
import extensions.toRating
import extensions.visibleIf
import java.util.Locale

/** Small view and price-text helpers shared by the screens. */
object ViewUtils {

    /**
     * GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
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

    fun setVisible(view: View, visible: Boolean) = view.visibleIf(visible)

    fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

    /** Names and prices come with HTML entities; shown as plain text. */
    fun toDisplayText(text: String?): String = text.labelText()

    fun setFormattedText(view: TextView, text: String?) {
        view.text = toDisplayText(text)
    }

    fun setStrikeThrough(view: TextView) {
        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /** The regular price beside a sale price: struck through. */
    fun setPriceText(view: TextView, text: String?) {
        // The strike flag is OR-ed into the existing paint flags. Other flags stay set, and
        // repeated calls change nothing.
        setStrikeThrough(view)
        setFormattedText(view, text)
    }

    /**
     * Same call as toRatingValue; both go through toRating.
     */
    fun parseRating(rating: String?): Float = rating.toRating()

    fun toRatingValue(rating: String?): Float = rating.toRating()

    /** Settings flags come as 0/1. */
    fun toBoolean(flag: Int): Boolean = flag == 1

    /**
     * Same rule as toBoolean: only exactly 1 means yes. 0, 2 and -1 all mean no.
     */
    fun shouldOpenInWebView(flag: Int): Boolean = flag == 1

    /**
     * Null gives an empty string. Unlike toDisplayText, whitespace around the text is trimmed.
     */
    fun stripHtml(text: String?): String = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_COMPACT).toString().trim()

    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** [value] rounded to two decimals. */
    fun roundOff(value: Float): Float = Math.round(value * 100f) / 100f
}
