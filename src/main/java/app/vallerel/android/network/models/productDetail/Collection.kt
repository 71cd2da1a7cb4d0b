/*
 * Wraps a single href string as an immutable value with structural equality.
 */
package app.vallerel.android.network.models.productDetail

data class Collection(
    val href: String
)
