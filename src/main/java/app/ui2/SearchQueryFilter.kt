/*
 * Filters the options as the search text changes. Each change makes the list visible and submits
 * every option whose name contains the query. Submitting the query is left to the SearchView's
 * default handling.
 */
package app.ui2

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.ui.core.SimpleRecyclerAdapter
import app.vallerel.android.network.models.checkoutFields.MultipleOptionData

internal class SearchQueryFilter(
        val recyclerView: RecyclerView, val options: ArrayList<MultipleOptionData>,
        val adapter: SimpleRecyclerAdapter<MultipleOptionData>)
    : SearchView.OnQueryTextListener {


    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }


    override fun onQueryTextChange(query: String?): Boolean {
        // The value 0 is View.VISIBLE.
        recyclerView.visibility = 0x0
        val filteredList = ArrayList<MultipleOptionData>()
        for (option in options) {
            // The match is case-sensitive, and a null query becomes "", which every name contains,
            // so all options are shown. Example: the query "ab" keeps "Cab" but drops "AB".
            if (option.name.contains(query.orEmpty(), false)) {
                filteredList.add(option)
            }
        }
        adapter.submitList(filteredList)

        return false
    }
}
