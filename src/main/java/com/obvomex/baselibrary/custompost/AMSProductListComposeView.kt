package com.obvomex.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.catalog.list.PostItem
import app.catalog.list.PostItemCallbacks
import app.vallerel.android.R

/**
 * The vendor's paged product list: a ComposeView showing the [productList] the screen hands it as product cards
 * (grid style: large cards, else rows), with sort and filter buttons above when the screen shows them. Taps, +/- on
 * a card and the buttons go to the screen's [PostItemCallbacks].
 */
class AMSProductListComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Added as this view's only child at construction; the screen sets its content.
     */
    var composeView: ComposeView? = ComposeView(context).also { addView(it) }
    var callbacks: PostItemCallbacks? = null
    var productList: LazyPagingItems<PostItem>? = null

    /**
     * Fixed sizes for the card texts. Styles with no colour take it from the Text call or the
     * theme.
     */
    class TextStyles {
        val titleStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Color(26, 26, 26))
        val ratingStyle = TextStyle(fontSize = 11.sp)
        val priceStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Color(26, 26, 26))
        val secondaryStyle = TextStyle(fontSize = 11.sp)
        val quantityStyle = TextStyle(fontSize = 13.sp, color = Color(26, 26, 26))
    }

    val textStyles = TextStyles()

    fun setListener(listener: PostItemCallbacks) {
        callbacks = listener
    }

    /** The list: sort/filter buttons when shown, then the cards; a failed first page offers a retry. */
    @Composable
    fun renderList(items: LazyPagingItems<PostItem>, isGridView: Boolean, showFilter: Boolean, showSort: Boolean) {
        // Read once here and handed to every card, since a composition local can only be read in
        // composable scope.
        val haptics = LocalHapticFeedback.current
        Column(modifier = Modifier.fillMaxSize()) {
            // With neither button shown, the row is left out entirely and the list starts at the
            // top.
            if (showSort || showFilter) {
                Row(modifier = Modifier.fillMaxWidth().padding(9.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    if (showSort) {
                        Text(stringResource(R.string.sort), Modifier.clickable { callbacks?.showSortDialog() }.padding(6.dp))
                    }
                    if (showFilter) {
                        Text(stringResource(R.string.filter), Modifier.clickable { callbacks?.openFilterScreen() }.padding(6.dp))
                    }
                }
            }
            // Retry is offered only when the first page failed and nothing is listed. retry()
            // repeats just the failed load.
            if (items.loadState.refresh is LoadState.Error && items.itemCount == 0) {
                Text(stringResource(R.string.retry), Modifier.clickable { items.retry() }.padding(16.dp))
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // One entry per product counted so far; grid and list differ only in the card
                // built for each index.
                items(items.itemCount) { index ->
                    if (isGridView) {
                        ProductItemCard(items, this, this@AMSProductListComposeView, haptics).invoke(this, index)
                    } else {
                        ProductItemComposable(items, this@AMSProductListComposeView, haptics).invoke(this, index)
                    }
                }
            }
        }
    }

    @Composable
    fun EmptyListView() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.no_products_found), style = textStyles.titleStyle)
        }
    }

    /** The dots under a card's image pager, the current page's in [selectedColor]. */
    @Composable
    fun DotsIndicator(size: Int, current: Int, selectedColor: Color, defaultColor: Color) {
        // With 0 or 1 image there are no dots.
        if (size > 1) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                LazyRow {
                    items(size) { index -> ItemDividerRenderer(current, size, selectedColor, defaultColor).invoke(this, index) }
                }
            }
        }
    }

    /** Whether the star is shown (the product has ratings) and the count shown after the rating. */
    fun getRatingDetails(item: PostItem): Pair<Boolean, String> =
        Pair(item.ratingCount > 0, "(${item.ratingCount})")

    /**
     * The price shown, and the sale price when the product is on sale (the first, the regular price, is then struck
     * through). ProductPagingSource keeps the regular price in priceText and the price paid in maxPriceText.
     */
    fun getPriceDetails(item: PostItem): Pair<String, String> =
        if (item.onSale) Pair(item.priceText.orEmpty(), item.maxPriceText.orEmpty()) else Pair(item.maxPriceText.orEmpty(), "")

    /** The discount badge: background colour, text colour and its text (the percentage, or "%" alone). */
    fun getDiscountDetails(item: PostItem): Triple<String, String, String> {
        // With no badge, all three values are empty strings, so callers must treat an empty colour
        // as no badge.
        if (!item.showDiscountBadge) return Triple("", "", "")
        // Only a value of exactly 1 shows the number; example: discountLabel 20 gives "20%".
        val text = if (item.showDiscountPercentage == 1) "${item.discountLabel}%" else "%"
        return Triple(item.discountBgColor.orEmpty(), item.discountTextColor.orEmpty(), text)
    }

    /** The stock label's text and background colours: green in stock, red out of stock. */
    fun getLabelColors(item: PostItem): Pair<String, String> =
        if (item.inStock) Pair("#0A7A35", "#E3F4E9") else Pair("#C62828", "#FDEBEB")

    /** Quick add-to-cart on the card: shown by the settings for simple products in stock. */
    fun isAddToCartEnabled(item: PostItem): Boolean =
        item.showAddToCart && item.inStock && item.productType == "simple"

    companion object {
        /** A card's new quantity of [item], handed to the screen. */
        @JvmStatic
        fun updateQuantity(view: AMSProductListComposeView, item: PostItem, quantity: Int) {
            // Nothing happens before setListener. The quantity goes on as given, with no bounds
            // check here.
            view.callbacks?.updateCartQuantity(item, quantity)
        }
    }
}
