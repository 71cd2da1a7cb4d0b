package app.vallerel.android.network.models.pageDetailResponse

/**
 * Holds rendered excerpt text alongside a protected flag.
 */
data class Excerpt(
    val `protected`: Boolean,
    val rendered: String
)
