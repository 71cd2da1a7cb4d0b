package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R

/** The search screen's history of one kind ([type]: product, post, page, custom): a tap searches that query again, its end icon removes it ([RemoveClickListener]). */
class SearchHistoryAdapter(
    @JvmField val items: ArrayList<String>,
    @JvmField val context: Context,
    @JvmField val type: String,
    val onSearchClick: (String) -> Unit,
) : RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder>() {

    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val searchText: TextView = view.findViewById(R.id.tv_search)
    }

    /**
     * Inflates with the adapter's context. It passes false because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.menu_search_list, parent, false))

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val query = items[position]
        holder.searchText.text = query
        // Captures the query text, so a tap searches the words shown.
        holder.itemView.setOnClickListener { onSearchClick(query) }
        // The end icon is looked up on every bind. Its listener gets this adapter and the position
        // bound now.
        holder.itemView.findViewById<ImageView>(R.id.iv_search_end).setOnClickListener(RemoveClickListener(this, position, 0))
    }

    override fun getItemCount(): Int = items.size
}
