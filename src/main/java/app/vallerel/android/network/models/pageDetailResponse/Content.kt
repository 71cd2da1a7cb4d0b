package app.vallerel.android.network.models.pageDetailResponse

/**
 * Holds rendered content text alongside a protected flag.
 */
data class Content(
    val `protected`: Boolean,
    val rendered: String
)
