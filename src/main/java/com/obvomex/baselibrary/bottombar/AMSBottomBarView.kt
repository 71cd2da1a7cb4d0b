package com.obvomex.baselibrary.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.model.BottomBarItem
import app.torvarix.TileListener
import app.vallerel.android.R
import com.bumptech.glide.Glide

// The bottom bar of the home screen: one tab (icon and title) per item; a tap selects the tab and reaches [listener].
class AMSBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    internal var listener: TileListener? = null

    var items: List<BottomBarItem> = emptyList()
        private set

    init {
        orientation = HORIZONTAL
        // A background set in XML or by the style is kept; only a bar without one gets the default
        // colour.
        if (background == null) {
            setBackgroundResource(R.color.ams_bottom_bar_background)
        }
    }

    // Shows one tab per item; the item flagged selected (else the first) starts selected.
    fun setItems(items: List<BottomBarItem>) {
        // Earlier tabs are removed first, so a second call replaces the bar rather than adding to
        // it.
        removeAllViews()
        this.items = items
        val inflater = LayoutInflater.from(context)
        items.forEachIndexed { index, item ->
            val tab = inflater.inflate(R.layout.ams_bottom_bar_item, this, false)
            tab.findViewById<TextView>(R.id.ams_bottom_bar_title).text = item.title
            val icon = tab.findViewById<ImageView>(R.id.ams_bottom_bar_icon)
            if (item.tintIcon) {
                ImageViewCompat.setImageTintList(icon, ContextCompat.getColorStateList(context, R.color.ams_bottom_bar_item))
            }
            if (!item.icon.isNullOrEmpty()) {
                Glide.with(this).load(item.icon).into(icon)
            }
            tab.setOnClickListener {
                selectItem(index)
                listener?.onTileAction(item, index)
            }
            addView(tab)
        }
        // indexOfFirst gives -1 when no item is flagged, which maxOf turns into the first tab; an
        // empty list selects nothing.
        selectItem(maxOf(items.indexOfFirst { it.selected == 1 }, 0))
    }

    fun selectItem(index: Int) {
        for (i in 0 until childCount) {
            // At most one tab ends up selected; an index outside the range clears them all.
            getChildAt(i).isSelected = i == index
        }
    }

    // Shows [count] on the badge of the tab at [index] (the cart); 0 hides the badge.
    fun setBadge(index: Int, count: Int) {
        // An index with no tab is ignored. Counts above 99 show as "99+", e.g. 120 gives "99+".
        val badge = getChildAt(index)?.findViewById<TextView>(R.id.ams_bottom_bar_badge) ?: return
        badge.text = if (count > 99) "99+" else count.toString()
        badge.visibility = if (count > 0) VISIBLE else GONE
    }
}
