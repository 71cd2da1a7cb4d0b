package app.vallerel.android.network.models.pageDetailResponse

/**
 * Holds one key, label and value triple, all strings.
 */
data class AmsAcf(
    val key: String,
    val label: String,
    val value: String
)
