/*
 * Wraps one link target string in href, which cannot be null.
 */
package app.vallerel.android.network.models.settings

data class Collection(
    val href: String
)
