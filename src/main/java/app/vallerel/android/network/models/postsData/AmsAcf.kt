/*
 * Holds one labelled key and value entry, with every part kept as a plain string.
 */
package app.vallerel.android.network.models.postsData

data class AmsAcf(
    val key: String,
    val label: String,
    val value: String
)
