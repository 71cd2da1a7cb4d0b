/*
 * Holds height, length and width as raw strings rather than numeric values.
 */
package app.vallerel.android.network.models.productDetail

data class Dimensions(
    val height: String,
    val length: String,
    val width: String
)
