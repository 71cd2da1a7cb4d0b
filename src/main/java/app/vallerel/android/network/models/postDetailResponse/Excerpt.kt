/*
 * Same shape as Content, except that rendered is required.
 */
package app.vallerel.android.network.models.postDetailResponse

/**
 * protected is backtick-quoted because it is a Kotlin modifier keyword.
 */
data class Excerpt(
    val `protected`: Boolean,
    val rendered: String
)
