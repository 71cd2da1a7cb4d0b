/*
 * Holds one keyed, labelled field whose value may be of any type.
 */
package app.vallerel.android.network.models.pagesData

data class AmsAcf(
    val key: String,
    val label: String,
    val value: Any
)
