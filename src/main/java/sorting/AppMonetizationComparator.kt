package sorting

import app.vallerel.android.network.models.defaultData.AppMonetizationDataItem

/** Orders the monetization entries by their ad position (`ad_position`, a number as text; unreadable ones last). */
class AppMonetizationComparator : Comparator<AppMonetizationDataItem> {
    /**
     * "2" sorts before "10" because both are parsed as numbers. "x" ties with every other
     * unreadable position.
     */
    override fun compare(a: AppMonetizationDataItem, b: AppMonetizationDataItem): Int =
        (a.ad_position.toIntOrNull() ?: Int.MAX_VALUE).compareTo(b.ad_position.toIntOrNull() ?: Int.MAX_VALUE)
}
