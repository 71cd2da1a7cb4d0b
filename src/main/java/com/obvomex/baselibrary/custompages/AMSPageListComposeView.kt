package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.pagedetail.Page
import app.pagedetail.PageEventListener
import app.ui.theme.AppFonts
import app.vallerel.android.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener

/**
 * The pages list: title bar and ad slots, the pages (a fixed list, or the paged list the screen hands to
 * [PagedPages]) and a status area for timeouts, no connection and no pages. A tap on a page goes to
 * [PageEventListener.onItemClick].
 */
class AMSPageListComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), TitleBarListener {

    @JvmField val topAdView: LinearLayout
    @JvmField val bottomAdView: LinearLayout
    /** The status area (images for a timeout, no connection or no pages). */
    @JvmField val statusView: ComposeView
    @JvmField var listener: PageEventListener? = null
    private val titleBar: AMSTitleBar
    private val fixedPages: ComposeView

    init {
        // Attached to this view, so the findViewById calls below find the layout's children.
        LayoutInflater.from(context).inflate(R.layout.ams_page_list_compose_view, this, true)
        titleBar = findViewById(R.id.pages_title_bar)
        topAdView = findViewById(R.id.pages_top_ad)
        bottomAdView = findViewById(R.id.pages_bottom_ad)
        statusView = findViewById(R.id.pages_status)
        fixedPages = findViewById(R.id.pages_fixed_list)
        // Back is the default left button; setLeftButton can replace it.
        titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        titleBar.setTitleBarListener(this)
    }

    fun setPageListener(listener: PageEventListener) {
        this.listener = listener
    }

    fun setTitleHeading(heading: String?) = titleBar.setTitleBarHeading(heading)

    fun setLeftButton(button: AMSTitleBar.LeftButton) = titleBar.setLeftButton(button)

    /** Shows a fixed list of pages (the dashboard's "more" pages). */
    fun showPages(pages: List<Page>) {
        fixedPages.visibility = View.VISIBLE
        // setContent replaces any earlier list, so a second call shows only the new pages.
        fixedPages.setContent {
            LazyColumn(Modifier.fillMaxWidth()) {
                items(pages.size) { index -> PageRow(pages[index]) }
            }
        }
    }

    /** No connection: the no-internet image and a retry button. */
    fun showNoInternet() {
        statusView.visibility = View.VISIBLE
        // Retry is on here, so the button calls listener.onRetry.
        statusView.setContent { StatusPage(R.drawable.img_no_internet, true) }
    }

    /** The paged pages of the screen's view model, with loading, empty and failed states. */
    @Composable
    fun PagedPages(pages: LazyPagingItems<Page>) {
        val refresh = pages.loadState.refresh
        Box(Modifier.fillMaxSize()) {
            // The full-screen states show only while no item is loaded; a refresh that is loading
            // or has failed keeps a list that already has items.
            when {
                refresh is LoadState.Loading && pages.itemCount == 0 ->
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                // An empty list after a failed refresh shows the timeout image with retry; after a
                // finished refresh, the no-post image without.
                refresh is LoadState.Error && pages.itemCount == 0 -> StatusPage(R.drawable.img_timeout, true)
                refresh is LoadState.NotLoading && pages.itemCount == 0 -> StatusPage(R.drawable.img_no_post, false)
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // Indexing the paged items also asks them to load around that index; a null
                    // placeholder draws no row.
                    items(pages.itemCount) { index -> pages[index]?.let { PageRow(it) } }
                }
            }
        }
    }

    @Composable
    fun StatusPage(image: Int, retry: Boolean) {
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(image), contentDescription = null)
            if (retry) {
                // The button reads listener when tapped; without one set it does nothing.
                Button(onClick = { listener?.onRetry() }, modifier = Modifier.padding(top = 16.dp)) {
                    Text(context.getString(R.string.pages_retry))
                }
            }
        }
    }

    @Composable
    private fun PageRow(page: Page) {
        // The whole row, divider included, is the tap target; a null title shows as empty text.
        Column(Modifier.fillMaxWidth().clickable { listener?.onItemClick(page) }) {
            Text(
                text = page.title ?: "",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                fontSize = 15.sp,
                fontFamily = AppFonts.primaryFontFamily,
            )
            HorizontalDivider()
        }
    }

    /**
     * Left-button taps go to listener.onTitleBarAction; before setPageListener they are dropped.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        listener?.onTitleBarAction(leftButton)
    }
}
