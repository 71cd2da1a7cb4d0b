package app.vallerel.android.network.models.pageDetailResponse

/**
 * Pairs a link target href with an embeddable flag.
 */
data class Author(
    val embeddable: Boolean,
    val href: String
)
