/*
 * Binds a list of side menu items into rows, each showing an HTML-stripped title, an optional
 * Glide-loaded icon, arrow indicators and a nested list for the item's children. Row colours come
 * from the constructor's text and icon colours, from the style colour or from the theme's
 * secondary colour, depending on whether the menu is expandable. A tap on the title calls both
 * callbacks, a tap on the icon calls only the click callback, and a tap on the arrows goes to an
 * ArrowClickListener that receives this adapter, the holder, the position and the item. Expanding
 * a row through the overloaded onBindViewHolder builds a SubMenuAdapter whose clicks are forwarded
 * to the same click callback.
 */
package sidemenu

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.ThemeUtils
import app.vallerel.android.R
import com.bumptech.glide.Glide
import gradientmodel.ColorOption
import gradientmodel.SideMenuItem

class SideMenuAdapter(
    items: ArrayList<SideMenuItem>,
    val context: Context,
    val expandable: Boolean,
    val showIcons: Boolean,
    val showTitle: Boolean,
    val textColor: Int?,
    val iconColor: Int?,
    val onRecyclerItemClicked: (SideMenuItem) -> Unit,
    val onItemSelected: (SideMenuItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

      /**
       * Holds only the child adapter created by the most recent expansion, since each expansion
       * replaces it.
       */
      var subAdapter:SubMenuAdapter? = null
    /**
     * Handed to a child adapter only if it is set before that row is expanded; setting it later
     * does not reach child adapters that already exist.
     */
    var listener: OnMenuItemListener? = null
    /**
     * Used for the title when its color is non-null and textColor does not apply; the color must
     * be a string that Color.parseColor accepts, and the arrows then keep whatever tint they had
     * before.
     */
    var style:ColorOption?=null
    var items: List<SideMenuItem> = items

    // Shows the children of the item at this position in the nested list.
    fun onBindViewHolder(holder: SideMenuViewHolder, position: Int) {
        // Precondition: the item's subItems must be non-null or this cast fails; the child adapter
        // then works on that same list object.
        val subItems = items[position].subItems as MutableList<SideMenuItem>
        subAdapter = SubMenuAdapter(context, subItems) {
            onRecyclerItemClicked(it)
        }
        listener?.let {
            subAdapter?.listener = it
        }
        with(holder.subRecycler) {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = true
            adapter = subAdapter
        }
    }


    class SideMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_menu_item_name)
        val icon: ImageView = view.findViewById(R.id.img_icon)
        val downArrow:ImageView = view.findViewById(R.id.dataItemdownArrow)
        val upArrow:ImageView = view.findViewById(R.id.dataItemupArrow)
        val rightArrow:ImageView = view.findViewById(R.id.dataItemRightArrow)
        val arrowLayout:LinearLayout = view.findViewById(R.id.arrow_linear)
        val subRecycler: RecyclerView = view.findViewById(R.id.menu_sub_recycler)
        val rootLayout: RelativeLayout = view.findViewById(R.id.rootMenu)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SideMenuViewHolder
        val item = items[position]
        val secondaryColor=ThemeUtils.secondaryColorInt()
        if (showTitle) {
            holder.title.visibility = View.VISIBLE;
        } else {
            holder.title.visibility = View.GONE
        }
        // The last row drops its bottom margin, and this cast assumes the row's root sits inside a
        // LinearLayout.
        if (position == items.size - 1) {
            val params = holder.rootLayout.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = 0
        }
        val title= Html.fromHtml(item.title ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        holder.title.text = title
        val icon = item.iconUrl
        val downArrowImg=holder.downArrow
        val upArrowImg=holder.upArrow
        val rightArrow=holder.rightArrow
        val subRecyclerView=holder.subRecycler
        // The tag holds the item last bound to this nested list and is compared by identity, so
        // rebinding the same item keeps it expanded, while binding a different item collapses it
        // so that children never show under the wrong row.
        if (subRecyclerView.getTag(R.id.menu_sub_recycler) !== item) {
            subRecyclerView.visibility = View.GONE
            subRecyclerView.setTag(R.id.menu_sub_recycler, item)
        }


        // Example: a non-expandable menu with textColor set tints the title and all three arrows
        // with it, while an expandable menu ignores textColor and uses the style colour or,
        // failing that, the theme's secondary colour.
        if (!expandable && textColor != null) {
            holder.title.setTextColor(textColor)
            holder.title.setTextColor(textColor)
            downArrowImg.setColorFilter(textColor)
            upArrowImg.setColorFilter(textColor)
            rightArrow.setColorFilter(textColor)
        } else {
            if(style?.color!=null){
                holder.title.setTextColor(Color.parseColor(style?.color.toString()))
            }else {
                holder.title.setTextColor(secondaryColor)
                downArrowImg.setColorFilter(secondaryColor)
                upArrowImg.setColorFilter(secondaryColor)
                rightArrow.setColorFilter(secondaryColor)
            }
        }

        // The icon is hidden when either the menu or the item turns icons off; otherwise it is
        // loaded only when the item has a URL.
        if (showIcons) {
            if (!item.showIcon) {
                holder.icon.visibility = View.GONE
            } else {
                if (icon != null) {
                    Glide.with(context)
                        .load(icon)
                        .into(holder.icon)
                }
            }
        } else {
            holder.icon.visibility = View.GONE
        }

        // Only items flagged for tinting are tinted: expandable menus use the theme's secondary
        // colour, and other menus use iconColor, leaving the icon untinted when it is null.
        if(item.tintIcon){
            if (expandable ) {
                    holder.icon.setColorFilter(secondaryColor)
            } else if (iconColor != null ) {

                    holder.icon.setColorFilter(iconColor)
            }
        }
        val hasSubItems = !item.subItems.isNullOrEmpty()

        if (hasSubItems) {

            // The up arrow marks an open nested list and the down arrow a closed one;
            // non-expandable menus show the right arrow instead.
            if (expandable) {
                val isVisible = subRecyclerView.visibility == View.VISIBLE

                if (isVisible) {
                    downArrowImg.visibility = View.GONE
                    upArrowImg.visibility = View.VISIBLE
                } else {
                    downArrowImg.visibility = View.VISIBLE
                    upArrowImg.visibility = View.GONE
                }

            } else {
                downArrowImg.visibility = View.GONE
                upArrowImg.visibility = View.GONE
                rightArrow.visibility = View.VISIBLE
            }

        } else {
            downArrowImg.visibility = View.GONE
            upArrowImg.visibility = View.GONE
        }
        holder.title.setOnClickListener {
            onRecyclerItemClicked(item)
            onItemSelected(item)
        }

        holder.icon.setOnClickListener {
            onRecyclerItemClicked(item)
        }



        // A new listener is created on each bind so that it carries this row's current position
        // and item.
        val arrowClickListener= ArrowClickListener(this, holder, position, item)

        holder.arrowLayout.setOnClickListener (arrowClickListener)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_menu_item_recycler, parent, false)

        return SideMenuViewHolder(view)
    }
}
