/*
 * Holds three URL strings under the backquoted names 24, 48 and 96.
 */
package app.vallerel.android.network.models.reviews

data class ReviewerAvatarUrls(
    val `24`: String,
    val `48`: String,
    val `96`: String
)
