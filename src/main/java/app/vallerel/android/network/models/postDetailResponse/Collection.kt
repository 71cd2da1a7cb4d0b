/*
 * Wraps one required href string, the same shape as About.
 */
package app.vallerel.android.network.models.postDetailResponse

data class Collection(
    val href: String
)
