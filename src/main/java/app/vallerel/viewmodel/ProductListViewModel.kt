package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.pagemenu.model.OptionNode
import app.vallerel.android.network.models.filterSort.FilterResponse

/**
 * Shared by the product list and its filter screen (activity scope): the list's filters, the options the filter
 * screen shows, the filter query it hands back with the options as set, and the sort chosen in the sort sheet.
 */
class ProductListViewModel : ViewModel() {
    /** The filters (attributes and their terms) of the list's filter_url. */
    val filterResponses = ArrayList<FilterResponse>()
    /**
     * Elements are Any?, so readers must check each element's type and handle nulls.
     */
    val filters = ArrayList<Any?>()

    /** The filter screen's options. */
    val filterOptions = MutableLiveData<List<Any?>>()

    /** The query the filter screen built ("&filter[<attr>]=v1,v2…") and the options it was built from. */
    val filterSelection = MutableLiveData<Pair<String, List<OptionNode>>>()

    /** order, orderby, and whether the sort sheet chose it. */
    val onSortObserve = MutableLiveData<Triple<String, String, Boolean>>()
}
