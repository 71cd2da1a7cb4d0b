package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R

/** The search screen's history of one kind ([searchType]: product, post, page, custom): a tap searches that query again. */
class SearchHistoryAdapter(
    private val history: List<String>,
    private val context: Context,
    val searchType: String,
    val onSearchClick: (String) -> Unit,
) : RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder>() {

    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val searchText: TextView = view.findViewById(R.id.tv_search)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.menu_search_list, parent, false))

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val query = history[position]
        holder.searchText.text = query
        holder.itemView.setOnClickListener { onSearchClick(query) }
    }

    override fun getItemCount(): Int = history.size
}
