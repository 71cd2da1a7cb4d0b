package app.rewards

import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/** Points earned for [amount] under the Points & Rewards setting wc_points_rewards_earn_points_rounding. */
fun applyRounding(rounding: String?, amount: Double): Int = when (rounding) {
    "floor" -> floor(amount).toInt()
    "ceil" -> ceil(amount).toInt()
    else -> amount.roundToInt()
}

/** One side of a "points:amount" ratio, read as a number and rounded as [format] writes it. */
fun parseFormatted(value: String, format: String): Double =
    String.format(Locale.ENGLISH, format, value.trim().toDoubleOrNull() ?: 0.0).toDouble()
