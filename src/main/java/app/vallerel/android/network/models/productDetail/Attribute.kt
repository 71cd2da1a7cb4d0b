/*
 * Immutable holder for one product attribute, its option strings and flags.
 */
package app.vallerel.android.network.models.productDetail

data class Attribute(
    val id: Int,
    val name: String,
    val options: List<String>,
    val position: Int,
    val variation: Boolean,
    val visible: Boolean
)
