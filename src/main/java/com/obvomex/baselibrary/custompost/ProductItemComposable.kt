/*
 * Renders one row of a paged product list as a composable item: a fixed-width image area on the
 * left, then title, rating, price and stock label, with an optional discount badge and an
 * add-to-cart control overlaid on the row. The item is read from the LazyPagingItems by index, and
 * most display decisions (rating, price, label colours, discount, whether cart actions appear)
 * come from the AMSProductListComposeView passed in. The image area either pages through the
 * item's images with PagerItemRenderer or shows a placeholder, sharing aspect-ratio and corner
 * values through AtomicReference holders. The quantity shown by the cart control lives in
 * remembered state that the click callbacks receive and change.
 */
package com.obvomex.baselibrary.custompost

import android.graphics.Color.parseColor
import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.vallerel.android.R
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import java.util.concurrent.atomic.AtomicReference
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.paging.compose.LazyPagingItems
import app.catalog.list.PostItem
import coil.compose.rememberAsyncImagePainter

/**
 * Implements the composable function type (LazyItemScope, Int) -> Unit, so an instance can be
 * passed where a lazy list expects item content; invoke is called with the item scope and the
 * item's index into products.
 */
class ProductItemComposable(
    private val products: LazyPagingItems<PostItem>,
    private val composeView: AMSProductListComposeView,
    private val listener: HapticFeedback
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Builds the whole row for one index and recomposes whenever the state it reads changes,
     * including the remembered quantity and the pager state.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // LazyPagingItems.get also tells the paging library which index was accessed and returns
        // null for a placeholder; the code below needs a non-null item, since item!! throws
        // NullPointerException otherwise.
        val item = products[index]

        // Image ratio comes as "width:height"
        val imageW = AtomicReference<String?>("1")
        // Both parts default to "1", giving a 1:1 ratio when no ratio is set; the holders are also
        // passed to PagerItemRenderer, so both image paths use the same values.
        val imageH = AtomicReference<String?>("1")

        // Example: "3:4" gives width "3" and height "4"; "16" has no colon, so getOrNull(1) is
        // null and height falls back to "1", giving a ratio of 16; null or empty leaves both at
        // "1".
        if (!item?.aspectRatio.isNullOrEmpty()) {
            imageW.set(item?.aspectRatio?.split(":")?.get(0) ?: "1")
            imageH.set(item?.aspectRatio?.split(":")?.getOrNull(1) ?: "1")
        }

        // remember has no key, so the quantity is read from the item only on the first composition
        // of this call site; later changes to item.quantity do not reset it, and the callbacks
        // below update this state instead.
        val isSelectedState = remember {
            mutableStateOf<Int>(item?.quantity ?: 0)
        }
        // Only the exact value "soft_corner" gives 10.dp rounding; any other value, or null, gives
        // square corners. The holder is shared with the background shape, the placeholder clip and
        // PagerItemRenderer.
        val corner = AtomicReference<Dp?>(0.dp)
        corner.set(
            if (item?.imageShape == "soft_corner") {
                10.dp
            } else {
                0.dp
            }
        )

        // The grey background fills the full width, while padding is applied before clickable, so
        // the tap area for ProductTapCallback excludes the 9dp side and bottom margins.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(247, 247, 247))
                .padding(start = 9.dp, top = 0.dp, end = 9.dp, bottom = 9.dp)
                .clickable(onClick = ProductTapCallback(composeView, item!!))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(10.dp))
            ) {
                Column {
                    // The image column is fixed at 134dp wide; its height wraps to whatever the
                    // pager page or placeholder measures after applying the aspect ratio.
                    Box(
                        modifier = Modifier.width(134.dp).wrapContentHeight()
                            .background(Color(255, 255, 255), RoundedCornerShape(corner.get()!!))
                    ) {
                        // The pager branch runs only when the image list is non-null and has at
                        // least one entry, so item.images[0] below cannot be out of range.
                        if (item?.images != null && item.images.size > 0) {
                            // pageCount is a lambda, so the pager reads the current list size each
                            // time it asks for the count.
                            val pagerState = rememberPagerState(pageCount = { item.images.size })
                            // Starts at the first image and is shared with every page renderer;
                            // remember has no key, so a changed image list does not reset it.
                            val currentImage = remember { mutableStateOf(item.images[0]) }
                            // A new PagerItemRenderer is built for each page and invoked with the
                            // pager's scope and page index, receiving the same state and holders
                            // as every other page.
                            HorizontalPager(
                            state = pagerState,
                            pageContent = { page -> PagerItemRenderer(currentImage, item, pagerState, imageW, imageH, corner).invoke(this, page) }
                            )
                            // Drawn after the pager inside the same Box, so it overlays the pager,
                            // aligned to the bottom centre and lifted 10dp.
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter)
                                    .padding(
                                        start = 0.dp,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 10.dp
                                    )
                            ) {
                                // Receives the page count, the currently settled page from
                                // pagerState and two colours; it recomposes as currentPage changes
                                // while swiping.
                                composeView.DotsIndicator(
                                    item.images.size,
                                    pagerState.currentPage,
                                    Color(255, 255, 255),
                                    Color(
                                        235,
                                        235,
                                        235
                                    )
                                )
                            }
                        } else {
                            // Reached when there are no images; isImageCrop must be non-null here,
                            // as !! throws otherwise. true crops to fill the area, false scales to
                            // fill the height.
                            val isHorizontalPadding = item?.isImageCrop!!
                            val scale = if (isHorizontalPadding) {
                                ContentScale.Crop
                            } else {
                                ContentScale.FillHeight
                            }
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // Shows the placeholder drawable through Coil's painter. Example
                                // ratio: "3:4" gives 3f / 4f = 0.75, so height is width / 0.75;
                                // toFloat throws NumberFormatException if either part is not
                                // numeric.
                                Image(
                                    painter = rememberAsyncImagePainter(R.drawable.img_placeholder),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(
                                            imageW.get()!!.toFloat() / imageH.get()!!.toFloat()
                                        )
                                        .clip(
                                            RoundedCornerShape(
                                                corner.get()!!
                                            )
                                        )
                                        .align(Alignment.CenterHorizontally),
                                    contentScale = scale
                                )
                            }
                        }
                    }
                }
                // Second column of the row, holding the text details to the right of the image.
                Column {
                    val longText = products[index]?.title
                    // Html.fromHtml removes markup and decodes entities, so a title such as "A
                    // &amp; B" shows as "A & B"; a null title shows as an empty string.
                    val trimmedText = longText?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: ""

                    Text(
                        text = trimmedText,
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 13.dp,
                            end = 30.dp,
                            bottom = 0.dp
                        ),
                        style = composeView.textStyles.titleStyle
                    )

                    Row(
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 5.7.dp,
                            end = 10.dp,
                            bottom = 0.dp
                        )
                    ) {
                        // first: whether to show the star, second: text shown after the rating
                        val ratingDetails = composeView.getRatingDetails(item!!)
                        // A numeric string such as "4.5" shows as "4.5"; null or empty shows as
                        // "0.0". A non-numeric string throws NumberFormatException from toFloat.
                        val starRating = if (!item.averageRating.isNullOrEmpty()) {
                            item.averageRating!!.toFloat()
                        } else {
                            0.0f
                        }
                        val rating = ratingDetails.first
                        // Only the star icon depends on the flag; the numeric rating and the
                        // second text are always shown.
                        if (rating) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_star),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(14.dp)
                                    .height(14.dp)
                            )
                        }
                        Text(
                            text = starRating.toString(),
                            modifier = Modifier.padding(
                                start = 3.3.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                            color = Color(111, 111, 111),
                            style = composeView.textStyles.ratingStyle
                        )
                        // Centred vertically because it sits beside the star icon and the rating
                        // text in the same row.
                        Text(
                            text = ratingDetails.second,
                            modifier = Modifier.padding(
                                    start = 6.7.dp,
                                    top = 0.dp,
                                    end = 0.dp,
                                    bottom = 0.dp
                                ).align(Alignment.CenterVertically),
                            color = Color(111, 111, 111),
                            style = composeView.textStyles.ratingStyle
                        )
                    }

                    Row(
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 5.7.dp,
                            end = 10.dp,
                            bottom = 0.dp
                        )
                    ) {
                        // When the second value is non-empty, it is shown in price style and the
                        // first value follows it struck through in grey; when the second is empty,
                        // only the first is shown, in price style.
                        val priceDetails = composeView.getPriceDetails(item)
                        val availability = priceDetails.second
                        val opacity = priceDetails.first
                        if (availability.isNotEmpty()) {
                            Text(
                                text = availability,
                                style = composeView.textStyles.priceStyle
                            )
                            Text(
                                text = opacity,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(
                                        start = 5.3.dp,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    ),
                                color = Color(176, 176, 176),
                                textDecoration = TextDecoration.LineThrough,
                                style = composeView.textStyles.secondaryStyle
                            )
                        } else {
                            Text(
                                text = opacity,
                                style = composeView.textStyles.priceStyle
                            )
                        }
                    }

                    // The label appears only when stockLabelEnabled is exactly 1 and stockLabel is
                    // non-empty; any other flag value hides it.
                    var secondaryLabel = ""
                    if (item.stockLabelEnabled == 1 && item.stockLabel.isNotEmpty()) {
                        secondaryLabel = item.stockLabel
                    }

                    // getLabelColors is called twice and the first value is used as the text
                    // colour; parseColor throws IllegalArgumentException for a string it cannot
                    // parse, such as one without a leading '#'.
                    val colorTag = composeView.getLabelColors(item).first
                    val colorTagText = composeView.getLabelColors(item).second
                    if (secondaryLabel.isNotEmpty()) {
                        // The two padding calls add up: 10dp on the start and end sides, about
                        // 6.7dp at the top and 6dp at the bottom.
                        Text(
                            text = secondaryLabel,
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 6.dp)
                                .padding(
                                    start = 4.dp,
                                    top = 0.7.dp,
                                    end = 4.dp,
                                    bottom = 0.dp
                                ),
                            color = Color(parseColor(colorTag)),
                            style = composeView.textStyles.secondaryStyle
                        )
                    }
                }
            }

            // getDiscountDetails is called once per value: third is the badge text, first tints
            // the badge background and second colours the badge text; both colours go through
            // parseColor.
            val discountTag = composeView.getDiscountDetails(item).third
            val discountPercent = composeView.getDiscountDetails(item).first
            val discountTagText = composeView.getDiscountDetails(item).second
            // The badge is drawn only when all three values are non-empty. A tag of exactly "%"
            // gets a 20dp-wide badge; any other tag gets 30dp.
            if (discountTag.isNotEmpty() && discountPercent.isNotEmpty() && discountTagText.isNotEmpty()) {
                // Placed in the outer Box with no alignment, so it sits at the top start,
                // overlaying the image area with a 13dp horizontal inset.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 13.dp, vertical = 0.dp)
                        .height(27.dp)
                        .width(if (discountTag != "%") 30.dp else 20.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_discount_background),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(Color(parseColor(discountPercent)))
                    )
                    // Limited to one line with an ellipsis, so longer tags are cut to fit the 20dp
                    // or 30dp badge.
                    Text(
                        text = discountTag,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = 4.3.dp,
                                top = 7.3.dp,
                                end = 4.3.dp,
                                bottom = 0.dp
                            ),
                        color = Color(parseColor(discountTagText)),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = composeView.textStyles.secondaryStyle
                    )
                }
            }

            // Single add button while the quantity is 0, otherwise a minus/quantity/plus stepper
            if (composeView.isAddToCartEnabled(item)) {
                // Quantity 0 shows the single add button; any other value, including a negative
                // one, shows the stepper.
                when (isSelectedState.value) {
                    0 -> {
                        // Padding is applied before border and clickable, so in the 37dp square
                        // the bordered, tappable area is 27 x 27dp, offset 10dp from the end and
                        // bottom edges.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .height(37.dp)
                                .width(37.dp)
                                .padding(
                                    start = 0.dp,
                                    top = 0.dp,
                                    end = 10.dp,
                                    bottom = 10.dp
                                )
                                .border(
                                    width = 1.dp,
                                    color = Color(26, 26, 26),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .clickable(
                                    onClick = IncrementAndResetCallback(isSelectedState, listener, item, composeView)
                                )
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_plus),
                                contentDescription = "",
                                modifier = Modifier.padding(9.dp),
                                colorFilter = ColorFilter.tint(
                                    Color(
                                        26,
                                        26,
                                        26
                                    )
                                )
                            )
                        }
                    }
                    else -> {
                        // Same padding order as the add button: 82 - 10 gives a 72 x 27dp bordered
                        // area. The Box's own click goes to ResetPageCallback, while the minus and
                        // plus icons handle their own clicks.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .height(37.dp)
                                .width(82.dp)
                                .padding(
                                    start = 0.dp,
                                    top = 0.dp,
                                    end = 10.dp,
                                    bottom = 10.dp
                                )
                                .border(
                                    width = 1.dp,
                                    color = Color(26, 26, 26),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .clickable(onClick = ResetPageCallback(listener))
                        ) {
                            // Three children with weight 1 each split the 72dp width into equal
                            // thirds: minus, quantity and plus.
                            Row(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // The minus icon's clickable sits after size(10.dp), so its tap
                                // target is the 10dp icon only, not the whole third.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_minus),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .weight(1.0f)
                                        .padding(
                                            start = 9.dp,
                                            top = 0.dp,
                                            end = 5.dp,
                                            bottom = 0.dp
                                        )
                                        .align(Alignment.CenterVertically)
                                        .size(10.dp)
                                        .clickable(
                                            onClick = QuantityDecrementCallback(isSelectedState, item, composeView)
                                        ),
                                    colorFilter = ColorFilter.tint(
                                        Color(
                                            26,
                                            26,
                                            26
                                        )
                                    )
                                )
                                // Reads isSelectedState.value, so the number updates whenever a
                                // callback changes the state.
                                Text(
                                    text = isSelectedState.value.toString(),
                                    modifier = Modifier.weight(1.0f).align(Alignment.CenterVertically),
                                    textAlign = TextAlign.Center,
                                    style = composeView.textStyles.quantityStyle
                                )
                                // Has no start padding, unlike the minus icon; like it, only the
                                // 10dp icon is tappable, and it runs QuantityIncrementCallback
                                // with the same state, item and view.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_plus),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .weight(1.0f)
                                        .align(Alignment.CenterVertically)
                                        .size(10.dp)
                                        .clickable(
                                            onClick = QuantityIncrementCallback(isSelectedState, item, composeView)
                                        ),
                                    colorFilter = ColorFilter.tint(
                                        Color(
                                            26,
                                            26,
                                            26
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
