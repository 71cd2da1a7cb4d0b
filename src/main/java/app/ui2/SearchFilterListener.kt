/*
 * Query listener that filters a fixed option list by name as the user types and pushes the matches
 * to the adapter. Both callbacks return false, leaving SearchView's default handling in place.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.ui.core.SimpleRecyclerAdapter
import app.vallerel.android.network.models.checkoutFields.MultipleOptionData

class SearchFilterListener(
    private val recyclerView: RecyclerView,
    private val filters: ArrayList<MultipleOptionData>,
    private val listener: SimpleRecyclerAdapter<MultipleOptionData>
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        recyclerView.visibility = View.VISIBLE
        // The contains check is case-sensitive; a null query becomes empty, which every name
        // contains, so clearing the query shows all options.
        val list = filters.filter {
            it.name.contains(
                newText ?: "", false
            )
        }
        listener.submitList(list)
        return false
    }

}
