/*
 * Wraps one link target string for a self entry in href.
 */
package app.vallerel.android.network.models.settings

data class Self(
    val href: String
)
