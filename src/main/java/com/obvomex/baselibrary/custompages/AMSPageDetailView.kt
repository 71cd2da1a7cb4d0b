package com.obvomex.baselibrary.custompages

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.list.PostComposeAdapter
import app.catalog.list.PostItem
import app.pagedetail.PageCache
import app.pagedetail.PageData
import app.pagedetail.PageListActions
import app.pagemenu.model.OptionNode
import app.vallerel.android.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import extensions.loadImage
import titlebar.TitleBarListener

/**
 * A page's or post's detail: title bar, ad slots, the sections of a [PageCache] (see [PageData]) one under the
 * other, and the related posts. Category chips open that category ([PageListActions.openPage] with id and name), a
 * related post its detail ([PageListActions.showHeader]).
 */
class AMSPageDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), TitleBarListener {

    @JvmField val topAdView: LinearLayout
    @JvmField val bottomAdView: LinearLayout
    @JvmField var actionListener: PageListActions? = null
    private val titleBar: AMSTitleBar
    private val sections: LinearLayout
    private val relatedTitle: TextView
    private val relatedList: RecyclerView
    private var pageCache: PageCache? = null
    /**
     * The tap reads actionListener when it happens, so a listener set after construction still
     * receives related-post taps.
     */
    private val relatedAdapter = PostComposeAdapter(context, true) { actionListener?.showHeader(it) }

    init {
        LayoutInflater.from(context).inflate(R.layout.ams_page_detail_view, this, true)
        titleBar = findViewById(R.id.page_detail_title_bar)
        topAdView = findViewById(R.id.page_detail_top_ad)
        bottomAdView = findViewById(R.id.page_detail_bottom_ad)
        sections = findViewById(R.id.page_detail_sections)
        relatedTitle = findViewById(R.id.page_detail_related_title)
        relatedList = findViewById(R.id.page_detail_related_list)
        relatedList.layoutManager = LinearLayoutManager(context)
        relatedList.adapter = relatedAdapter
        titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        titleBar.setTitleBarListener(this)
    }

    fun setPageListener(listener: PageListActions) {
        actionListener = listener
    }

    fun setLeftButton(button: AMSTitleBar.LeftButton) = titleBar.setLeftButton(button)

    fun setViewAdapter(cache: PageCache) {
        pageCache = cache
    }

    /** Lays out the sections of the page cache in the order of their keys. */
    fun refresh() {
        // Earlier sections are cleared first, so a second call rebuilds rather than appends; with
        // no cache the area stays empty.
        sections.removeAllViews()
        val pages = pageCache?.pages ?: return
        // Keys are sorted, so sections follow key order whatever the map's own order is; a null
        // entry is skipped.
        for (key in pages.keys.sorted()) {
            val page = pages[key] ?: continue
            // maxDepth picks the section kind: 1 a title, 4 an image, 12 a post header, 13 chips
            // that do nothing on tap, 14 HTML content. Other values add nothing.
            when (page.maxDepth) {
                1 -> addText(page.title, 20f, true)
                4 -> addImage(page)
                12 -> addPostHeader(page)
                13 -> addChips(page.subItems, null)
                14 -> addContent(page)
            }
        }
    }

    /** The related posts are being asked for: their heading shows. */
    fun startRelatedLoading() {
        relatedTitle.visibility = View.VISIBLE
        relatedList.visibility = View.VISIBLE
    }

    suspend fun bindBlogs(posts: PagingData<PostItem>) {
        // submitData suspends while these posts are shown, until newer paging data replaces them,
        // so it needs its own coroutine.
        relatedAdapter.submitData(posts)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        actionListener?.setTitleBarAction(leftButton)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
        actionListener?.setTitleBarMenu(rightButton)
    }

    private fun addText(text: String?, size: Float, bold: Boolean): TextView {
        val view = TextView(context)
        // HTML in the text is flattened to plain text and trimmed; a null or empty text still adds
        // a view, but it is gone.
        view.text = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_COMPACT).toString().trim()
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        if (bold) view.setTypeface(view.typeface, Typeface.BOLD)
        view.setPadding(0, 0, 0, dp(6))
        if (text.isNullOrEmpty()) view.visibility = View.GONE
        sections.addView(view)
        return view
    }

    private fun addImage(page: PageData) {
        if (page.imageUrl.isNullOrEmpty()) return
        val image = ImageView(context)
        // page.url is read as a "w:h" ratio: "16:9" at 1080 px wide gives 607 px high. Any other
        // form, or a zero width part, falls back to wrap_content.
        val ratio = page.url?.split(":")?.mapNotNull { it.toFloatOrNull() }
        val width = resources.displayMetrics.widthPixels
        val height = if (ratio != null && ratio.size == 2 && ratio[0] > 0) (width * ratio[1] / ratio[0]).toInt()
        else ViewGroup.LayoutParams.WRAP_CONTENT
        image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.loadImage(page.imageUrl)
        sections.addView(image)
    }

    private fun addPostHeader(page: PageData) {
        addText(page.title, 20f, true)
        // The byline is iconUrl and label with the empty ones left out, joined by " · "; with
        // neither, no byline row is added.
        val byline = listOfNotNull(page.iconUrl?.takeIf { it.isNotEmpty() }, page.label?.takeIf { it.isNotEmpty() })
        if (byline.isNotEmpty()) addText(byline.joinToString(" · "), 12f, false)
        // A chip tap calls openPage with the node's label and key.
        addChips(page.items) { node -> actionListener?.openPage(node.label, node.key, false) }
    }

    private fun addChips(nodes: List<OptionNode>?, onTap: ((OptionNode) -> Unit)?) {
        // Null or empty nodes add no row at all.
        if (nodes.isNullOrEmpty()) return
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        for (node in nodes) {
            val chip = TextView(context)
            // The chip shows the node's key.
            chip.text = node.key
            chip.setPadding(dp(10), dp(4), dp(10), dp(4))
            chip.setBackgroundResource(R.drawable.ams_chip_bg)
            if (onTap != null) chip.setOnClickListener { onTap(node) }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.marginEnd = dp(6)
            row.addView(chip, params)
        }
        sections.addView(row)
    }

    private fun addContent(page: PageData) {
        if (!page.heading.isNullOrEmpty()) addText(page.heading, 18f, true)
        if (!page.subtitle.isNullOrEmpty()) addText(page.subtitle, 12f, false)
        val web = WebView(context)
        // page.title is loaded as the HTML body without a base URL; a null title loads an empty
        // page.
        web.loadDataWithBaseURL(null, page.title ?: "", "text/html", "utf-8", null)
        sections.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * dp to pixels, rounded down: 6 dp at density 2.75 is 16 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
