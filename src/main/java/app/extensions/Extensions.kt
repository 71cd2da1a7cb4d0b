package app.extensions

import android.view.View
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/** The number in this text, rounded to the given format ("%.1f"); 0.0 when it is no number. */
fun String?.formatString(format: String): Double =
    this?.toDoubleOrNull()?.let { String.format(Locale.US, format, it).toDouble() } ?: 0.0

/** A rating text as the Float a RatingBar takes; 0 when it is no number. */
fun String?.toRatingFloat(): Float = this?.toFloatOrNull() ?: 0f

/** Points for [amount] under this WooCommerce points rounding mode ("ceil", "floor", else round). */
fun String.roundPoints(amount: Double): Int = when (this) {
    "ceil" -> ceil(amount).toInt()
    "floor" -> floor(amount).toInt()
    else -> amount.roundToInt()
}

/** A store flag (1 = on). */
fun Int.toBoolean(): Boolean = this == 1

/**
 * GONE rather than INVISIBLE, so the view frees its space in the layout; setVisible(false) does
 * the same.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * True shows, false removes from the layout; these helpers never set INVISIBLE.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
