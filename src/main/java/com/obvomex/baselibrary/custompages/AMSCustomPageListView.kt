package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pagedetail.Page
import app.pagedetail.PageListActions
import app.ui.core.SimpleRecyclerAdapter
import app.vallerel.android.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener

/**
 * A list of pages or categories under a title bar, between the top and bottom ad slots; a tap on one goes to
 * [PageListActions.showPage], pulling down to [PageListActions.onRefresh].
 */
class AMSCustomPageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), TitleBarListener {

    @JvmField val topAdView: LinearLayout
    @JvmField val bottomAdView: LinearLayout
    @JvmField var listener: PageListActions? = null
    @JvmField var pageContext: Context? = context
    @JvmField var swipeRefreshLayout: SwipeRefreshLayout? = null
    @JvmField var statusImage: ImageView? = null
    @JvmField val pageItemsRecycler: RecyclerView
    private val titleBar: AMSTitleBar
    /**
     * Rows reuse the category row layout with the arrow always hidden. The click reads listener
     * when tapped, so a listener set later still applies.
     */
    private val pageAdapter = SimpleRecyclerAdapter<Page>(R.layout.ams_category_item, emptyList()) { _, page, _, row ->
        row.findViewById<TextView>(R.id.tv_category_name).text = page.title
        row.findViewById<View>(R.id.iv_category_arrow).visibility = View.GONE
        row.setOnClickListener { listener?.showPage(page) }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.ams_custom_page_list_view, this, true)
        titleBar = findViewById(R.id.page_list_title_bar)
        topAdView = findViewById(R.id.page_list_top_ad)
        bottomAdView = findViewById(R.id.page_list_bottom_ad)
        statusImage = findViewById(R.id.page_list_status)
        pageItemsRecycler = findViewById(R.id.page_list_items)
        pageItemsRecycler.layoutManager = LinearLayoutManager(context)
        pageItemsRecycler.adapter = pageAdapter
        // The refresh spinner is stopped at once; the reload itself is left to the listener's
        // onRefresh.
        swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.page_list_refresh).apply {
            setOnRefreshListener {
                isRefreshing = false
                listener?.onRefresh()
            }
        }
        // Back is the default left button; setLeftButton can replace it.
        titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        titleBar.setTitleBarListener(this)
    }

    fun setPageListener(listener: PageListActions) {
        this.listener = listener
    }

    fun setTitleHeading(heading: String?) = titleBar.setTitleBarHeading(heading)

    fun setLeftButton(button: AMSTitleBar.LeftButton) = titleBar.setLeftButton(button)

    fun updatePages(pages: List<Page>) {
        // New pages hide the status image and bring the list back into view.
        statusImage?.visibility = View.GONE
        pageItemsRecycler.visibility = View.VISIBLE
        pageAdapter.submitList(pages)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        listener?.setTitleBarAction(leftButton)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
        listener?.setTitleBarMenu(rightButton)
    }
}
