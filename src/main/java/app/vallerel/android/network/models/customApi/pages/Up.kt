/*
 * Holds an up link's URL and the boolean read from JSON "embeddable".
 */
package app.vallerel.android.network.models.customApi.pages

data class Up(
    val embeddable: Boolean,
    val href: String
)
