/*
 * Draws one product card in a paged lazy list, reading the item at the given index and laying it
 * out as an image pager with page dots, an HTML-stripped title, a rating row and a price block.
 * Over that column it places a tinted discount badge, a stock label and a cart control. The item's
 * display rules come from the composeView helpers: rating, price, discount, label colors, whether
 * add-to-cart is enabled, and the text styles. The cart control is driven by a remembered quantity
 * state that the card shares with the increment and decrement click actions. A trailing spacer
 * widens the item to the full width of the parent list.
 */
package com.obvomex.baselibrary.custompost

import android.graphics.Color
import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.vallerel.android.R
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import coil.compose.rememberAsyncImagePainter
import app.catalog.list.PostItem
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements the composable function type (LazyItemScope, Int) -> Unit, so an instance can stand
 * wherever a lazy-list item content lambda with an index is expected. listState is used only at
 * the end, to stretch the item to the list's width.
 */
class ProductItemCard(
    val productItems: LazyPagingItems<PostItem>,
    val listState: LazyItemScope,
    val composeView: AMSProductListComposeView,
    val cartCallbacks: HapticFeedback
) : @Composable (LazyItemScope, Int) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        // Reading LazyPagingItems by index returns null while that item is not loaded. The
        // non-null assertions further down require post to be present by the time the card is
        // built.
        val post: PostItem? = productItems[index]

        // The aspect ratio is stored as "width:height"
        var aspectRatio1 = "1"
        // Both parts default to "1", so a null or empty ratio gives a 1:1 image.
        var aspectRatio2 = "1"
        val list = post?.aspectRatio
        if (!(list == null || list.length == 0)) {
            // For example, "4:5" yields "4" and "5", a ratio of 0.8. "16" with no colon yields
            // "16" and the default "1", a ratio of 16. Both parts must later parse as floats.
            aspectRatio1 =
                post?.aspectRatio?.split(":")?.get(0) ?: "1"
            aspectRatio2 =
                post?.aspectRatio?.split(":")?.getOrNull(1) ?: "1"
        }

        // The initial quantity is read only on the first composition of this item. Later changes
        // to post.quantity do not reach this state, except through the reset just below.
        val wishListProductPosition: MutableState<Int> =
            remember { mutableStateOf(post?.quantity ?: 0) }
        // Forces the state back to 0 whenever the item reports zero quantity, even if the user had
        // stepped it up. For example, state 3 with post.quantity 0 becomes 0, which switches the
        // cart control to the single plus button.
        if (post != null && post.quantity == 0) {
            wishListProductPosition.value = 0
        }
        var shape: Dp

        val productType = post?.imageShape

        // Only the exact value "soft_corner" rounds the card and image corners, to 10dp. Any other
        // value, including null, gives square corners.
        if (productType == "soft_corner") {
            shape = 10.dp
        } else shape = 0.dp

        val updatedImageMod = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 4.5.dp, top = 0.dp, end = 4.5.dp, bottom = 9.dp)

        // The whole card is clickable, and the click is handled by a ProductTapAction built from
        // the view and the post. The white background uses the same corner radius as the images.
        // This outer Box stacks its children, so the badges and cart control below are drawn over
        // the column.
        Box(
            modifier = updatedImageMod
                .clickable(onClick = ProductTapAction(composeView, post!!))
                .background(ComposeColor(255, 255, 255), RoundedCornerShape(shape))
        ) {
            Column(modifier = Modifier) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(ComposeColor(255, 255, 255), RoundedCornerShape(shape))
                ) {
                    // The pager state is created before the image branch so the dots indicator can
                    // read currentPage in both branches. With no images the page count is 0.
                    val pagerState = rememberPagerState(pageCount = { post?.images?.size ?: 0 })
                    if (post?.images != null && post.images.size > 0) {
                        // Remembered from the first image and passed to every page. The pager and
                        // its pages share this one selected-image state.
                        val selectedImage = remember { mutableStateOf(post.images[0]) }
                        // Each page renders through a new PagerItemContent that receives the ratio
                        // parts and corner size. These are wrapped in fresh AtomicReferences on
                        // every composition.
                        HorizontalPager(
                            state = pagerState,
                            pageContent = { page ->
                                PagerItemContent(
                                    selectedImage,
                                    post,
                                    pagerState,
                                    AtomicReference(aspectRatio1),
                                    AtomicReference(aspectRatio2),
                                    AtomicReference(shape)
                                ).invoke(this, page)
                            }
                        )
                    } else {
                        // Without images, a placeholder drawable is shown at the item's aspect
                        // ratio. isImageCrop chooses between cropping and fitting to height.
                        val contentScale =
                            if (post?.isImageCrop!!) ContentScale.Crop else ContentScale.FillHeight
                        Image(
                            painter = rememberAsyncImagePainter(R.drawable.img_placeholder),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxSize()
                                .aspectRatio(aspectRatio1.toFloat() / aspectRatio2.toFloat())
                                .clip(RoundedCornerShape(shape))
                                .align(Alignment.Center),
                            contentScale = contentScale
                        )
                    }

                    // The dots sit 10dp above the bottom of the image area. They show the image
                    // count and highlight the current page in white over a light grey.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
                    ) {
                        composeView.DotsIndicator(
                            post!!.images.size,
                            pagerState.currentPage,
                            ComposeColor(255, 255, 255),
                            ComposeColor(235, 235, 235)
                        )
                    }
                }

                // Html.fromHtml turns entities and tags in the title into plain text, and toString
                // drops the spans. A null title shows as an empty line.
                val result = post!!.title?.let {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
                } ?: ""

                val titleStyle = composeView.textStyles.titleStyle
                Text(
                    text = result,
                    modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleStyle
                )

                Row(
                    modifier = Modifier.padding(start = 10.dp, top = 5.7.dp, end = 10.dp, bottom = 0.dp)
                ) {
                    // ratingInfo.first decides whether the whole rating row is shown, and
                    // ratingInfo.second is the text placed after the number.
                    val ratingInfo = composeView.getRatingDetails(post)
                    val averageRating = post!!.averageRating
                    // A null or empty rating shows 0.0. Otherwise the string is parsed with
                    // toFloat, so "4.5" shows "4.5" and "4" shows "4.0". A non-numeric value
                    // throws.
                    val rating =
                        if (!(averageRating == null || averageRating.length == 0)) post.averageRating!!.toFloat() else 0.0f
                    if (ratingInfo.first) {
                        Image(
                            painter = painterResource(R.drawable.ic_star),
                            contentDescription = "",
                            modifier = Modifier
                                .width(14.dp)
                                .height(14.dp)
                        )
                        val ratingStyle = composeView.textStyles.ratingStyle
                        Text(
                            text = rating.toString(),
                            modifier = Modifier.padding(start = 3.3.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                            color = ComposeColor(111, 111, 111),
                            style = ratingStyle
                        )
                        val reviewsStyle = composeView.textStyles.ratingStyle
                        Text(
                            text = ratingInfo.second,
                            modifier = Modifier
                                .padding(start = 6.7.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                .align(Alignment.CenterVertically),
                            color = ComposeColor(111, 111, 111),
                            style = reviewsStyle
                        )
                    }
                }

                // Second is the sale price; when set, the first (regular) price is shown struck through
                val priceInfo = composeView.getPriceDetails(post)
                // A non-empty sale price is shown in the price style, with the regular price
                // struck through in grey below it.
                if (priceInfo.second.length > 0) {
                    val priceStyle = composeView.textStyles.priceStyle
                    Text(
                        text = priceInfo.second,
                        modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                        style = priceStyle
                    )
                    val regularPriceStyle = composeView.textStyles.secondaryStyle
                    Text(
                        text = priceInfo.first,
                        modifier = Modifier.padding(start = 10.dp, top = 1.3.dp, end = 0.dp, bottom = 10.dp),
                        color = ComposeColor(176, 176, 176),
                        textDecoration = TextDecoration.LineThrough,
                        style = regularPriceStyle
                    )
                } else {
                    // Without a sale price, the regular price takes the main slot and an empty
                    // struck-through line follows. Both branches therefore stack two texts with
                    // the same paddings.
                    val priceStyle = composeView.textStyles.priceStyle
                    Text(
                        text = priceInfo.first,
                        modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                        style = priceStyle
                    )
                    val regularPriceStyle = composeView.textStyles.secondaryStyle
                    Text(
                        text = "",
                        modifier = Modifier.padding(start = 10.dp, top = 1.3.dp, end = 0.dp, bottom = 10.dp),
                        color = ComposeColor(176, 176, 176),
                        textDecoration = TextDecoration.LineThrough,
                        style = regularPriceStyle
                    )
                }
            }

            // The discount details are a triple: first is the background color, second is the text
            // color and third is the badge text. The badge appears only when all three are
            // non-empty. The colors go through Color.parseColor, which throws on a string it
            // cannot parse.
            val discountText = composeView.getDiscountDetails(post).third
            val discountBackgroundColor = composeView.getDiscountDetails(post).first
            val discountTextColor = composeView.getDiscountDetails(post).second
            if ((discountText.length > 0) and (discountBackgroundColor.length > 0) and (discountTextColor.length > 0)) {
                // A badge whose text is exactly "%" is 20dp wide, and any other text gets 30dp. In
                // both cases the text is ellipsized to one line.
                val discountWidth = if (discountText != "%") 30.dp else 20.dp
                Box(
                    modifier = Modifier
                        .padding(horizontal = 13.dp, vertical = 0.dp)
                        .height(27.dp)
                        .width(discountWidth)
                ) {
                    // The background drawable is tinted with the parsed background color. The text
                    // is drawn over it, inset 7.3dp from the top.
                    Image(
                        painter = painterResource(R.drawable.ic_discount_background),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(ComposeColor(Color.parseColor(discountBackgroundColor)))
                    )
                    val textColor = ComposeColor(Color.parseColor(discountTextColor))
                    val discountStyle = composeView.textStyles.secondaryStyle
                    Text(
                        text = discountText,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 4.3.dp, top = 7.3.dp, end = 4.3.dp, bottom = 0.dp),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = discountStyle
                    )
                }
            }

            // A stock label is shown only when stockLabelEnabled equals 1 and the label is
            // non-empty. getLabelColors supplies the text color first and the background color
            // second.
            val stockLabel =
                if (post!!.stockLabelEnabled == 1 && post.stockLabel.length > 0) post.stockLabel else ""
            val stockLabelTextColor = composeView.getLabelColors(post).first
            val stockLabelBackgroundColor = composeView.getLabelColors(post).second
            if (stockLabel.length > 0) {
                val stockStyle = composeView.textStyles.secondaryStyle
                val stockTextColor = ComposeColor(Color.parseColor(stockLabelTextColor))
                // The first padding acts as a 6dp margin from the card's top-right corner. The
                // background is then drawn, and the second padding insets the text inside that
                // rounded background.
                Text(
                    text = stockLabel,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(horizontal = 6.dp, vertical = 6.dp)
                        .background(
                            ComposeColor(Color.parseColor(stockLabelBackgroundColor)),
                            RoundedCornerShape(3.dp)
                        )
                        .padding(start = 4.dp, top = 0.7.dp, end = 4.dp, bottom = 0.dp),
                    color = stockTextColor,
                    style = stockStyle
                )
            }

            // When isAddToCartEnabled is false, neither the stepper nor the plus button is drawn.
            val showAddToCart = composeView.isAddToCartEnabled(post)
            if (showAddToCart) {
                // Any non-zero quantity shows the stepper, and zero shows the single plus button.
                val value = wishListProductPosition.value
                if (value == null || value != 0) {
                    // Quantity stepper
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(82.dp)
                            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                            .border(1.dp, ComposeColor(26, 26, 26), RoundedCornerShape(6.dp))
                            .clickable(onClick = ResetPageAction(cartCallbacks))
                    ) {
                        Row(modifier = Modifier.fillMaxSize()) {
                            // The minus icon, the count and the plus icon share the row equally by
                            // weight. Each icon has its own click handler built from the same
                            // quantity state, the post and the view.
                            Image(
                                painter = painterResource(R.drawable.ic_minus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1.0f)
                                    .padding(start = 9.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                                    .align(Alignment.CenterVertically)
                                    .size(8.dp)
                                    .clickable(
                                        onClick = QuantityDecrementAction(wishListProductPosition, post, composeView)
                                    ),
                                colorFilter = ColorFilter.tint(ComposeColor(26, 26, 26))
                            )
                            // Reads the shared state, so the count redraws whenever either action
                            // changes its value.
                            Text(
                                text = wishListProductPosition.value.toString(),
                                modifier = Modifier
                                    .weight(1.0f)
                                    .align(Alignment.CenterVertically),
                                textAlign = TextAlign.Center,
                                style = composeView.textStyles.quantityStyle
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_plus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1.0f)
                                    .size(8.dp)
                                    .align(Alignment.CenterVertically)
                                    .clickable(
                                        onClick = QuantityIncrementAction(wishListProductPosition, post, composeView)
                                    ),
                                colorFilter = ColorFilter.tint(ComposeColor(26, 26, 26))
                            )
                        }
                    }
                } else {
                    // Add-to-cart button
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(37.dp)
                            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                            .border(1.dp, ComposeColor(26, 26, 26), RoundedCornerShape(6.dp))
                            .clickable(
                                onClick = IncrementAndResetAction(
                                    wishListProductPosition,
                                    cartCallbacks,
                                    post,
                                    composeView
                                )
                            )
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_plus),
                            contentDescription = "",
                            modifier = Modifier.padding(9.dp),
                            colorFilter = ColorFilter.tint(ComposeColor(26, 26, 26))
                        )
                    }
                }
            }
        }
        // A zero-height spacer placed after the card. fillParentMaxWidth from the list's item
        // scope makes the item span the parent list's full width.
        Spacer(modifier = with(listState) { Modifier.fillParentMaxWidth() })
    }
}
