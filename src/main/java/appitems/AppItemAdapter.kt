package appitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import apps.AppItem
import com.bumptech.glide.Glide

// The account's apps page by page, as tiles ([grid]) or rows; a tap hands the app to [onItemClick].
class AppItemAdapter(
    private val grid: Boolean,
    @JvmField val onItemClick: (AppItem) -> Unit,
) : PagingDataAdapter<AppItem, AppItemAdapter.AppViewHolder>(AppDiff) {

    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.ams_my_apps_item_logo)
        val title: TextView = view.findViewById(R.id.ams_my_apps_item_title)
        val product: TextView = view.findViewById(R.id.ams_my_apps_item_product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val layout = if (grid) R.layout.ams_my_apps_grid_item else R.layout.ams_my_apps_list_item
        return AppViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        // getItem is null for a placeholder whose page has not loaded yet; such a row is not
        // bound.
        val item = getItem(position) ?: return
        holder.title.text = item.title
        holder.product.text = item.product
        // Without a logo the pending load is cleared and the image emptied, so a recycled row does
        // not keep another app's logo.
        if (!item.logo.isNullOrEmpty()) Glide.with(holder.logo).load(item.logo).into(holder.logo)
        else { Glide.with(holder.logo).clear(holder.logo); holder.logo.setImageDrawable(null) }
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    // Drops the search: the list is loaded again from its first page.
    fun clearFilter() {
        refresh()
    }

    /**
     * Rows are matched by id; a matched row is redrawn only when its title, logo or product
     * changed.
     */
    private object AppDiff : DiffUtil.ItemCallback<AppItem>() {
        override fun areItemsTheSame(oldItem: AppItem, newItem: AppItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AppItem, newItem: AppItem) =
            oldItem.title == newItem.title && oldItem.logo == newItem.logo && oldItem.product == newItem.product
    }
}
