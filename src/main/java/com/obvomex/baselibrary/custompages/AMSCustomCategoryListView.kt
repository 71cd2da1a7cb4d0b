package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.pagedetail.Page
import app.pagedetail.PageItemListener
import app.vallerel.android.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener

/**
 * The product categories page: a title bar, the top and bottom ad slots and the list of categories. A tap on a
 * category with sub-categories goes to [PageItemListener.showChildCategories], on a leaf to [PageItemListener.showPage].
 */
class AMSCustomCategoryListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), TitleBarListener {

    @JvmField val topAdView: LinearLayout
    @JvmField val bottomAdView: LinearLayout
    private val titleBar: AMSTitleBar
    private val categoryItems: LinearLayout
    private var pageListener: PageItemListener? = null

    init {
        // Attached to this view, so the findViewById calls below find the layout's children.
        LayoutInflater.from(context).inflate(R.layout.ams_custom_category_list_view, this, true)
        titleBar = findViewById(R.id.category_title_bar)
        topAdView = findViewById(R.id.category_top_ad)
        bottomAdView = findViewById(R.id.category_bottom_ad)
        categoryItems = findViewById(R.id.category_items)
        // This view listens to its own title bar and forwards taps to pageListener; before
        // setPageListener they are dropped.
        titleBar.setTitleBarListener(this)
    }

    fun setPageListener(listener: PageItemListener) {
        pageListener = listener
    }

    fun setTitleHeading(heading: String?) = titleBar.setTitleBarHeading(heading)

    fun setLeftButton(button: AMSTitleBar.LeftButton) = titleBar.setLeftButton(button)

    fun setRightButton(button: AMSTitleBar.RightButton) = titleBar.setRightButton(button)

    fun setCartBadge(visibility: Int, count: String?) = titleBar.setCartBadge(visibility, count)

    fun setCategoryList(categories: List<Page>) {
        // The rows are rebuilt on every call, not merged with the earlier ones.
        categoryItems.removeAllViews()
        for (category in categories) {
            val row = LayoutInflater.from(context).inflate(R.layout.ams_category_item, categoryItems, false)
            row.findViewById<TextView>(R.id.tv_category_name).text = category.title
            // A null or empty children list makes the category a leaf: no arrow, and a tap opens
            // the page itself.
            row.findViewById<View>(R.id.iv_category_arrow).visibility =
                if (category.children.isNullOrEmpty()) View.GONE else View.VISIBLE
            row.setOnClickListener {
                if (category.children.isNullOrEmpty()) pageListener?.showPage(category)
                else pageListener?.showChildCategories(category)
            }
            categoryItems.addView(row)
        }
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        pageListener?.setTitleBarAction(leftButton)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
        pageListener?.setTitleBarMenu(rightButton)
    }
}
