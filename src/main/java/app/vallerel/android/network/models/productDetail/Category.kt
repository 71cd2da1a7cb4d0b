/*
 * Immutable id, name and slug triple; equality compares all three fields.
 */
package app.vallerel.android.network.models.productDetail

data class Category(
    val id: Int,
    val name: String,
    val slug: String
)
