/*
 * Draws one page of an image pager by loading the page's entry in state.images asynchronously into
 * a full-width image. The image's aspect ratio and corner radius are read from shared
 * AtomicReference holders. The shared selectedImage is set to the current page's image while the
 * page is being composed. All holders must be non-null, and the ratio strings must parse as
 * numbers, before any page composes.
 */
package com.obvomex.baselibrary.custompost

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import app.vallerel.android.R
import app.catalog.list.PostItem
import coil.compose.rememberAsyncImagePainter
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import java.util.concurrent.atomic.AtomicReference

/**
 * Composable content of a page in the HorizontalPager.
 */
class PagerItemRenderer(
    private val selectedImage: MutableState<String?>,
    private val state: PostItem,
    private val pagerState: PagerState,
    private val ratioWidth: AtomicReference<String?>,
    private val ratioHeight: AtomicReference<String?>,
    private val tint: AtomicReference<Dp?>
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // This runs directly in composition, each time any page composes, and always uses
        // currentPage rather than page.
        selectedImage.value = state.images[pagerState.currentPage]

        // Crop fills the box and cuts off the overflow, while FillWidth scales the image to the
        // box width.
        val contentScale = if (state.isImageCrop) ContentScale.Crop else ContentScale.FillWidth
        // page must be a valid index into state.images.
        val placeHolderImage = rememberAsyncImagePainter(state.images[page])

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // With ratioWidth "16" and ratioHeight "9" the ratio is 1.78. The Dp in tint sets the
            // corner radius, and these values are re-read on each composition.
            Image(
                painter = placeHolderImage,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratioWidth.get()!!.toFloat() / ratioHeight.get()!!.toFloat())
                    .clip(RoundedCornerShape(tint.get()!!))
                    .align(Alignment.CenterHorizontally),
                contentScale = contentScale
            )
        }

        val heartIcon = remember { mutableStateOf(R.drawable.ic_heart) }
        heartIcon.value = R.drawable.ic_heart
    }
}
