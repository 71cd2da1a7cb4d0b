package app.vallerel.android.network.models.filterSort

import java.util.ArrayList

// Model to parse data from filter API
data class FilterResponse(
    var id: String,

    var label: String,

    var values: ArrayList<Values>
)
