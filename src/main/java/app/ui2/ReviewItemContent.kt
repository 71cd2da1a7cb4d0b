/*
 * Draws one review card for a lazy paging list, taking the review at the given index from the
 * paging items. The card is a white, bordered, rounded column with three rows. The first row shows
 * the reviewer and a verified label. The second shows the star rating, its number and the creation
 * date pushed to the right edge. The third shows only the first line of the review, with HTML
 * reduced to plain text. While the item at that index is still null, only the empty card frame is
 * drawn.
 */
package app.ui2

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.ui.theme.AppTheme
import app.rating.formatDate
import app.rating.RatingBars
import app.vallerel.android.R
import app.vallerel.android.network.models.reviews.ReviewDataItem

class ReviewItemContent(private val items: LazyPagingItems<ReviewDataItem>) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Clipping comes before border and background in the modifier chain, so both follow the
        // same 5dp rounded corners. Compose applies modifiers in order.
        Column (
            modifier = Modifier.padding(start = 9.dp, bottom = 9.dp, end = 9.dp).clip (
                RoundedCornerShape(5.dp)
        ).border(1.dp, colorResource(R.color.outline_button), RoundedCornerShape(5.dp)).background(
                Color.White
            )
            ) {

            // Indexing LazyPagingItems returns the loaded item, or null for a placeholder. It also
            // tells the paging library this position was accessed, which can start loading further
            // pages.
            items[index]?.let { item ->

                Row(modifier = Modifier.padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 0.dp)) {

                    Text(item.reviewer,
                        color = colorResource(R.color.black),
                        fontSize = 10.sp,
                        fontFamily = AppTheme.fontFamily,
                        fontWeight = FontWeight.Bold
                    )
                    // The match ignores case, so "Approved" also counts. Any other status yields
                    // an empty string. That text still occupies the row with its padding.
                    val verifiedTextShow =
                        if (item.status.equals("approved", true)) "Verified" else ""
                    Text(verifiedTextShow,
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 0.dp),
                        color = colorResource(R.color.greyish),
                        fontSize = 10.sp,
                        fontFamily = AppTheme.fontFamily,
                        fontWeight = FontWeight.Bold
                    )

                }

                Row(modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 11.3.dp,bottom=0.dp)) {

                    // Stars are drawn from the numeric rating using separate full, half and empty
                    // drawables.
                    RatingBars().RatingRow(
                        rating = item.rating,
                        starRes = R.drawable.ic_all_reviews_star_full,
                        halfStarRes = R.drawable.ic_star_half,
                        emptyStarRes = R.drawable.ic_all_reviews_star_empty,
                        size = 1f
                    )
                    // The raw rating value is shown beside the stars in its default string form.
                    Text(item.rating.toString(),
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 0.dp),
                        color = colorResource(R.color.warm_grey_two),
                        fontSize = 12.sp,
                        fontFamily = AppTheme.fontFamily,
                        fontWeight = FontWeight.Bold
                    )
                    // The weighted spacer takes all leftover width, pushing the date to the row's
                    // end.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        formatDate(item.date_created, "d MMMM yyyy"),
                        color = colorResource(R.color.greyish),
                        fontSize = 10.sp,
                        fontFamily = AppTheme.fontFamily,
                        fontWeight = FontWeight.Bold
                    )
                }

                Row(modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 11.3.dp,bottom=20.dp)) {
                    // The paragraph tags are removed textually before the newline cut. For
                    // example, "<p>Good</p>\n<p>More</p>" becomes "Good\nMore".
                    var review = item.review.replace("<p>", "").replace("</p>", "")
                    // Only the first line of the review is shown
                    if (review.contains("\n")) {
                        // This cuts at the first newline, so "Good\nMore" becomes "Good". A review
                        // that starts with a newline becomes an empty string.
                        review = review.substring(0, review.indexOf("\n"))
                    }
                    // Any remaining tags and entities are decoded here, so "&amp;" shows as "&".
                    // The toString call drops styling spans, leaving plain text.
                    Text(
                        Html.fromHtml(review, Html.FROM_HTML_MODE_COMPACT)
                            .toString(),
                        color = colorResource(R.color.black),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTheme.fontFamily
                    )
                }
            }
        }
    }
}
