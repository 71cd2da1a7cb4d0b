package app.vallerel.android.network.models.pageDetailResponse

/**
 * Holds only the rendered form of a guid value.
 */
data class Guid(
    val rendered: String
)
