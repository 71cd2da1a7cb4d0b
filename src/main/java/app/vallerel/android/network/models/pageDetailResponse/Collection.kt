package app.vallerel.android.network.models.pageDetailResponse

/**
 * Wraps a single collection link target, given only by href.
 */
data class Collection(
    val href: String
)
