/*
 * Wraps one required href string, with no default.
 */
package app.vallerel.android.network.models.postDetailResponse

data class About(
    val href: String
)
