/*
 * One metadata entry pairing an integer id with a string key and value.
 */
package app.vallerel.android.network.models.productDetail

data class MetaData(
    val id: Int,
    val key: String,
    val value: String
)
