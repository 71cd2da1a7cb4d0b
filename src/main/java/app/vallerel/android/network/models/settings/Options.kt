/*
 * Holds optional text for each sort choice; any value may be null.
 */
package app.vallerel.android.network.models.settings

data class Options(
    val price: String?,
    val date: String?,
    val rating: String?,
    val popularity: String?,
    val menu_order: String?,
    val `price-desc`: String?
)
