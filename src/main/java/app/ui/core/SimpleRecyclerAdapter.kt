package app.ui.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over one item layout: each row is inflated from [layoutId] and handed to [bind] with its position,
 * its item, the whole list and the row's view.
 */
class SimpleRecyclerAdapter<T>(
    private val layoutId: Int,
    items: List<T>,
    private val bind: (Int, T, List<T>, View) -> Unit,
) : RecyclerView.Adapter<SimpleRecyclerAdapter.ItemHolder>() {

    /**
     * The list is held by reference; a change made outside shows only after submitList.
     */
    private var items: List<T> = items

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        bind(position, items[position], items, holder.itemView)
    }

    /** Shows [list] in place of the current items. */
    fun submitList(list: List<T>) {
        items = list
        // Every row is redrawn because no diff is computed.
        notifyDataSetChanged()
    }

    /**
     * Identical to submitList.
     */
    fun updateList(list: List<T>) = submitList(list)
}
