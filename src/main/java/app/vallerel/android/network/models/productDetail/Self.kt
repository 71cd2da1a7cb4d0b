/*
 * Wraps one href string; same shape as Collection but a distinct type.
 */
package app.vallerel.android.network.models.productDetail

data class Self(
    val href: String
)
