/*
 * Shows paged PostItem rows in a RecyclerView, drawing each row with Jetpack Compose inside a
 * ComposeView taken from an inflated layout. onCreateViewHolder picks one of two layouts by
 * gridLayout. onBindViewHolder takes the item from the paging data and sets renderItem as that
 * ComposeView's content, so each bind redraws the row for the new item. renderItem places a title,
 * an HTML-stripped description and a status row beside an 80 dp thumbnail, and the whole card
 * calls onItemClick. The TextStyle fields are built once per adapter and shared by every row, and
 * DiffUtil keys rows on itemImageAlt.
 */
package app.catalog.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import coil.compose.rememberAsyncImagePainter
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.AppFonts
import app.vallerel.android.R
import java.util.regex.Pattern

/**
 * gridLayout only chooses which layout is inflated; the Compose content drawn into it is the same
 * in both modes.
 */
class PostComposeAdapter(
    context: Context,
    private val gridLayout: Boolean,
    private val onItemClick: (PostItem) -> Unit
) : PagingDataAdapter<PostItem, RecyclerView.ViewHolder>(ComposePostDiffCallback) {

    /**
     * Near-black medium 14 sp title style, created once and reused by every composed row rather
     * than rebuilt on each recomposition.
     */
    private val titleStyle = TextStyle(
        color = Color(31, 31, 31),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.primaryFontFamily
    )

    private val dateStyle = TextStyle(
        color = Color(26, 26, 26),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.primaryFontFamily
    )

    /**
     * Muted gray 10 sp style used for the plain-text description under the title.
     */
    private val bodyStyle = TextStyle(
        color = Color(111, 111, 111),
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.primaryFontFamily
    )

    /**
     * The style carries no color, so each Text that uses it passes its own color argument: mid
     * gray for the subtitle, lighter gray for the badge.
     */
    private val priceStyle = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.primaryFontFamily
    )

    /**
     * Both inflated layouts must contain a ComposeView with id post_main; findViewById returns
     * null for a missing id, and assigning that to this non-null property fails as soon as the
     * holder is built.
     */
    class ComposePostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val composeView: ComposeView = view.findViewById(R.id.post_main)
    }

    /**
     * Rows count as the same item when their itemImageAlt values are equal, so two posts with
     * equal itemImageAlt, both null included, are treated as one row; a changed row is detected
     * through PostItem's equals.
     */
    object ComposePostDiffCallback : DiffUtil.ItemCallback<PostItem>() {
        override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
            return oldItem.itemImageAlt == newItem.itemImageAlt
        }

        override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Removes every tag of the form <...> and every literal &nbsp; in one regex pass, leaving
     * other entities such as &amp; as written; for example "<p>Hi&nbsp;there</p>" becomes
     * "Hithere". As a member extension it can only be called from inside this adapter.
     */
    fun String.stripHtml(): String {
        // Result is discarded; &nbsp; is removed by the pattern below.
        replace("&nbsp;", "\n")
        return Pattern.compile("<[^>]+>|&nbsp;")
            .matcher(this)
            .replaceAll("")
    }

    /**
     * Draws one post card: a weighted text column on the left and a fixed thumbnail on the right,
     * with taps on the card forwarded to onItemClick together with this item.
     */
    @Composable
    fun renderItem(
        item: PostItem,
    ) {
        val showDescription by remember { mutableStateOf(false) }

        // The 10 dp bottom padding comes before the background and border, so the gap between
        // cards stays outside the white rounded card, while the later 14 dp padding is inside the
        // border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp, 0.dp, 0.dp, 10.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
                .border(
                    1.dp,
                    Color(235, 235, 235),
                    RoundedCornerShape(10.dp)
                )
                .padding(14.dp)
                .clickable { onItemClick(item) }
        ) {
            // Text column on the left, thumbnail on the right
            Row(
                modifier = Modifier
                    .padding(0.dp, 0.dp, 0.dp, 0.dp)
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .align(Alignment.CenterStart)
            ) {
                // weight(1f) gives the text column all width left after the 80 dp thumbnail, and
                // the 14 dp end padding keeps the text off the image.
                Column(
                    modifier = Modifier
                        .padding(0.dp, 0.dp, 14.dp, 0.dp)
                        .weight(1f),
                ) {
                    // Title - Description - Subtitle row
                    Text(
                        text = item.itemTitle ?: "",
                        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 6.dp),
                        style = titleStyle,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // The description is drawn only for a non-null, non-empty itemDesc, and it is
                    // drawn as plain text through stripHtml, cut to three lines with an ellipsis.
                    if (item.itemDesc != null && item.itemDesc!!.isNotEmpty()) {
                        val desc = HtmlCompat.fromHtml(item.itemDesc ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                        Text(
                            text = (item.itemDesc ?: "").stripHtml(),
                            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp),
                            style = bodyStyle,
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                    // Subtitle - Badge - Featured
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(0.dp, 0.dp, 0.dp, 0.dp),
                    )
                    {
                        // The subtitle appears only when the item is active and has non-empty
                        // itemSubtitle text. For example, active with enabled false shows the
                        // subtitle alone, and inactive with enabled true shows only the badge.
                        if (item.active)
                        {
                            if (item.itemSubtitle != null && item.itemSubtitle!!.isNotEmpty()) {

                                Text(
                                    text = item.itemSubtitle ?: "",
                                    modifier = Modifier.padding(
                                            0.dp,
                                            0.dp,
                                            4.dp,
                                            0.dp)
                                        .align(Alignment.CenterVertically),
                                    style = priceStyle,
                                    color = Color(111, 111, 111),
                                )

                                // The small round dot separates the subtitle from the badge, so it
                                // is drawn only when the badge below will also be drawn.
                                if (item.enabled) {
                                    Box(
                                        modifier = Modifier
                                            .padding(0.dp, 0.dp, 4.dp, 0.dp)
                                            .size(3.dp)
                                            .background(Color(207, 207, 207), CircleShape)
                                            .align(Alignment.CenterVertically)
                                    )
                                }
                            }
                        }

                        // For every enabled item the badge is drawn, even when it is null; a null
                        // badge then becomes an empty Text that still takes its 5 dp end padding.
                        if (item.enabled) {
                            Text(
                                text = item.badge ?: "",
                                modifier = Modifier.padding(
                                        0.dp,
                                        0.dp,
                                        5.dp,
                                        0.dp
                                    )
                                    .align(Alignment.CenterVertically),
                                style = priceStyle,
                                color = Color(176, 176, 176),
                            )
                        }

                        // A small featured marker, 10 dp wide and 9.5 dp tall, closes the status
                        // row for featured items.
                        if (item.featured) {
                            Image(
                                painter = painterResource(R.drawable.nc_featured),
                                contentDescription = "",
                                modifier = Modifier.width(10.dp)
                                    .align(Alignment.CenterVertically)
                                    .height(9.5.dp),
                            )
                        }

                    }
                }

                // Coil loads imageUrl asynchronously and uses img_placeholder both while loading
                // and on error; Crop fills the 80 dp square, which is then clipped to 10 dp
                // rounded corners.
                Box {
                    Image(
                        painter = rememberAsyncImagePainter(
                            item.imageUrl,
                            painterResource(R.drawable.img_placeholder),
                            painterResource(R.drawable.img_placeholder),
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(80.dp)
                            .align(Alignment.Center)
                            .clip(RoundedCornerShape(10.dp)),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }

    }

    /**
     * getItem returns null for a position whose item is not yet loaded, and the cast to PostItem
     * then throws, so binding relies on every bound position already holding a loaded item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ComposePostViewHolder
        val post = getItem(position) as PostItem

        // setContent replaces whatever composition a recycled holder showed before, so the
        // ComposeView always shows the post bound last.
        holder.composeView.setContent {
            renderItem(post)
        }
    }

    /**
     * The view type is ignored; only gridLayout decides between the two layouts, and both produce
     * the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (gridLayout) {
            ComposePostViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ams_post_compose,
                    parent,
                    false
                )
            )
        } else {
            ComposePostViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ams_post_compose2,
                    parent,
                    false
                )
            )
        }

}
