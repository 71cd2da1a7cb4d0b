package app.vallerel.android.network.models.filterSort

// This is a helper class for FilterResponse
data class Values(
    var label: String,

    var values: String,

    var term_id: Int,

    var count: Int,

    var isSelected: Boolean = false
)
