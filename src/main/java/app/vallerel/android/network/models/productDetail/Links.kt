/*
 * Groups lists of Collection and Self href wrappers into one immutable value.
 */
package app.vallerel.android.network.models.productDetail

data class Links(
    val collection: List<Collection>,
    val self: List<Self>
)
