package app.vallerel.android.network.models.pageDetailResponse

/**
 * Describes a named link whose href comes with a templated flag.
 */
data class Cury(
    val href: String,
    val name: String,
    val templated: Boolean
)
