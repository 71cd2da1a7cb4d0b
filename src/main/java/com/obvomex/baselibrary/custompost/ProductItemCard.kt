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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.vallerel.android.R
import app.util.r_2
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlin.jvm.internal.Lambda
import app.catalog.list.PostItem

class ProductItemCard(
    val productItems: LazyPagingItems<PostItem>,
    val listState: r_2,
    val composeView: AMSProductListComposeView,
    val cartCallbacks: p1.a_2
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @OptIn(ExperimentalPagerApi::class)
    override fun invoke(
        items: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val post: PostItem? = productItems[index]

        // The aspect ratio is stored as "width:height"
        var aspectRatio1 = "1"
        var aspectRatio2 = "1"
        val list = post?.aspectRatio
        if (!(list == null || list.length == 0)) {
            aspectRatio1 =
                post?.aspectRatio?.split(":")?.get(0) ?: "1"
            aspectRatio2 =
                post?.aspectRatio?.split(":")?.get(1) ?: "1"
        }

        val wishListProductPosition: MutableState<Int?> =
            remember { mutableStateOf(post?.quantity) }
        if (post != null && post.quantity == 0) {
            wishListProductPosition.value = 0
        }
        var shape: Dp

        val productType = post?.imageShape

        if (productType == "soft_corner") {
            shape = 10.dp
        } else shape = 0.dp

        val updatedImageMod = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 4.5.dp, top = 0.dp, end = 4.5.dp, bottom = 9.dp)

        Box(
            modifier = updatedImageMod
                .clickable(onClick = ProductTapAction(composeView, post))
                .background(ComposeColor(255, 255, 255), RoundedCornerShape(shape))
        ) {
            Column(modifier = Modifier) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(ComposeColor(255, 255, 255), RoundedCornerShape(shape))
                ) {
                    val pagerState = rememberPagerState()
                    if (post?.images != null && post.images.size > 0) {
                        val selectedImage = remember { mutableStateOf(post.images[0]) }
                        HorizontalPager(
                            count = post.images.size,
                            state = pagerState,
                            content = PagerItemContent(
                                selectedImage,
                                post,
                                pagerState,
                                aspectRatio1,
                                aspectRatio2,
                                shape
                            )
                        )
                    } else {
                        val contentScale =
                            if (post?.isImageCrop!!) ContentScale.Crop else ContentScale.FillHeight
                        Image(
                            painter = pa.b_2.G(R.drawable.img_placeholder),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxSize()
                                .aspectRatio(aspectRatio1.toFloat() / aspectRatio2.toFloat())
                                .clip(RoundedCornerShape(shape))
                                .align(Alignment.Center),
                            contentScale = contentScale
                        )
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
                    ) {
                        composeView.PageIndicator(
                            post!!.images.size,
                            pagerState.currentPage,
                            ComposeColor(255, 255, 255),
                            ComposeColor(235, 235, 235)
                        )
                    }
                }

                val result = post!!.title?.let {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
                } ?: ""

                val titleStyle = AMSProductListComposeView.textStyles(composeView).titleStyle()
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
                    val ratingInfo = AMSProductListComposeView.ratingInfo(composeView, post)
                    val averageRating = post!!.averageRating
                    val rating =
                        if (!(averageRating == null || averageRating.length == 0)) post.averageRating.toFloat() else 0.0f
                    if (ratingInfo.first) {
                        Image(
                            painter = painterResource(R.drawable.ic_star),
                            contentDescription = "",
                            modifier = Modifier
                                .width(14.dp)
                                .height(14.dp)
                        )
                        val ratingStyle = AMSProductListComposeView.textStyles(composeView).ratingStyle()
                        Text(
                            text = rating.toString(),
                            modifier = Modifier.padding(start = 3.3.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                            color = ComposeColor(111, 111, 111),
                            style = ratingStyle
                        )
                        val reviewsStyle = AMSProductListComposeView.textStyles(composeView).ratingStyle()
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
                val priceInfo = AMSProductListComposeView.priceInfo(composeView, post)
                if (priceInfo.second.length > 0) {
                    val priceStyle = AMSProductListComposeView.textStyles(composeView).priceStyle()
                    Text(
                        text = priceInfo.second,
                        modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                        style = priceStyle
                    )
                    val regularPriceStyle = AMSProductListComposeView.textStyles(composeView).captionStyle()
                    Text(
                        text = priceInfo.first,
                        modifier = Modifier.padding(start = 10.dp, top = 1.3.dp, end = 0.dp, bottom = 10.dp),
                        color = ComposeColor(176, 176, 176),
                        textDecoration = TextDecoration.LineThrough,
                        style = regularPriceStyle
                    )
                } else {
                    val priceStyle = AMSProductListComposeView.textStyles(composeView).priceStyle()
                    Text(
                        text = priceInfo.first,
                        modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                        style = priceStyle
                    )
                    val regularPriceStyle = AMSProductListComposeView.textStyles(composeView).captionStyle()
                    Text(
                        text = "",
                        modifier = Modifier.padding(start = 10.dp, top = 1.3.dp, end = 0.dp, bottom = 10.dp),
                        color = ComposeColor(176, 176, 176),
                        textDecoration = TextDecoration.LineThrough,
                        style = regularPriceStyle
                    )
                }
            }

            val discountText = AMSProductListComposeView.discountInfo(composeView, post).third
            val discountBackgroundColor = AMSProductListComposeView.discountInfo(composeView, post).first
            val discountTextColor = AMSProductListComposeView.discountInfo(composeView, post).second
            if ((discountText.length > 0) and (discountBackgroundColor.length > 0) and (discountTextColor.length > 0)) {
                val discountWidth = if (discountText != "%") 30.dp else 20.dp
                Box(
                    modifier = Modifier
                        .padding(horizontal = 13.dp, vertical = 0.dp)
                        .height(27.dp)
                        .width(discountWidth)
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_discount_background),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(ComposeColor(Color.parseColor(discountBackgroundColor)))
                    )
                    val textColor = ComposeColor(Color.parseColor(discountTextColor))
                    val discountStyle = AMSProductListComposeView.textStyles(composeView).captionStyle()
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

            val stockLabel =
                if (post!!.stockLabelEnabled == 1 && post.stockLabel.length > 0) post.stockLabel else ""
            val stockLabelTextColor = AMSProductListComposeView.stockLabelColors(composeView, post).first
            val stockLabelBackgroundColor = AMSProductListComposeView.stockLabelColors(composeView, post).second
            if (stockLabel.length > 0) {
                val stockStyle = AMSProductListComposeView.textStyles(composeView).captionStyle()
                val stockTextColor = ComposeColor(Color.parseColor(stockLabelTextColor))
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

            val showAddToCart = AMSProductListComposeView.showAddToCart(composeView, post)
            if (showAddToCart) {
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
                            Text(
                                text = wishListProductPosition.value.toString(),
                                modifier = Modifier
                                    .weight(1.0f)
                                    .align(Alignment.CenterVertically),
                                textAlign = TextAlign.Center,
                                style = AMSProductListComposeView.textStyles(composeView).quantityStyle()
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
        Spacer(modifier = listState.a(Modifier))
    }
}
