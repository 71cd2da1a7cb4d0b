/*
 * Holds the target URL of one self link, read from JSON "href".
 */
package app.vallerel.android.network.models.customApi.pages

data class Self(
    val href: String
)
