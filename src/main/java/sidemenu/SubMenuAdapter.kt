/*
 * Binds one nested level of side menu items, showing each HTML-stripped title and optional
 * Glide-loaded icon in the theme's secondary colour, with down and up arrows when the item has
 * children. A tap on the title reports the item through onItemClicked, and a tap on the arrows
 * goes to a SubArrowClickListener that receives the holder, this adapter, the position and the
 * item. bindChildren nests another SubMenuAdapter whose clicks are forwarded to this adapter's
 * callback, so a click at any depth reaches the top-level callback.
 */
package sidemenu

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.ThemeUtils
import app.vallerel.android.R
import com.bumptech.glide.Glide
import gradientmodel.SideMenuItem

class SubMenuAdapter(
    val context: Context, var items: List<SideMenuItem>,
    val onItemClicked: (SideMenuItem) -> Unit,


    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced on every expansion, so only the newest child adapter is kept.
     */
    var childAdapter: SubMenuAdapter? = null
    /**
     * Copied into a child adapter at expansion time, so it must be set before then to reach deeper
     * levels.
     */
    var listener: OnMenuItemListener? = null

    // Shows the children of the item at this position in the nested list.
    fun bindChildren(holder: SubMenuViewHolder, position: Int) {
        // The item must have non-null subItems or this cast fails; the child adapter shares that
        // list.
        val subItems = items[position].subItems as MutableList<SideMenuItem>
        childAdapter =
            SubMenuAdapter(
                context,
                subItems
            ) {
                // Forwarding passes the same callback down through every nesting level.
                onItemClicked(it)
            }
        listener?.let {
            childAdapter?.listener = it
        }

        with(holder.subRecycler) {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = true
            adapter = childAdapter


        }
    }

    class SubMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_menu_item_name)
        val icon: ImageView = view.findViewById(R.id.img_icon)
        val downArrow:ImageView = view.findViewById(R.id.dataItemdownArrow)
        val upArrow:ImageView = view.findViewById(R.id.dataItemupArrow)
        val arrowLayout:LinearLayout = view.findViewById(R.id.arrow_linear)
        val subRecycler: RecyclerView = view.findViewById(R.id.menu_sub_recycler)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SubMenuViewHolder
        val item = items[position]
        val secondaryColor= ThemeUtils.secondaryColorInt()
        val title=Html.fromHtml(item.title ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        holder.title.text = title
        holder.title.setTextColor(secondaryColor)
        holder.downArrow.setColorFilter(secondaryColor)
        holder.upArrow.setColorFilter(secondaryColor)
        val icon = item.iconUrl
       if(icon!=null){
           Glide.with(context)
               .load(item.iconUrl)
               .into(holder.icon)
       }
        if(item.tintIcon){
            holder.icon.setColorFilter(secondaryColor)
        }
        // Every bind collapses the nested list, so a recycled row never shows the children of the
        // item it held before.
        holder.subRecycler.visibility = View.GONE
        val hasSubItems = !item.subItems.isNullOrEmpty()
        if (hasSubItems) {
            val isVisible = holder.subRecycler.visibility == View.VISIBLE

            if (isVisible) {
                holder.downArrow.visibility = View.GONE
                holder.upArrow.visibility = View.VISIBLE
            } else {
                holder.downArrow.visibility = View.VISIBLE
                holder.upArrow.visibility = View.GONE
            }
        }else{
            holder.downArrow.visibility = View.GONE
            holder.upArrow.visibility = View.GONE
        }



        holder.title.setOnClickListener {
            onItemClicked(item)
        }

        // Built on each bind so that it carries this row's current position and item.
        val arrowClickListener=SubArrowClickListener(holder, this, position, item)

        holder.arrowLayout.setOnClickListener(arrowClickListener)
    }

    /**
     * Rows use the sub-item layout, which must contain every view id that SubMenuViewHolder looks
     * up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_menu_sub_item_recycler, parent, false)

        return SubMenuViewHolder(view)
    }
}
