/*
 * Fills one review row from a ReviewDataItem with the reviewer name, a verified label for approved
 * reviews, the star rating, the formatted creation date and a plain-text first line of the review;
 * position and list are unused.
 */
package app.ui2

import android.text.Html
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.vallerel.android.R
import app.vallerel.android.network.models.reviews.ReviewDataItem
import app.rating.formatDate

object ReviewItemBinder: (Int, ReviewDataItem, List<ReviewDataItem>, View) -> Unit {
    override fun invoke(position: Int, item: ReviewDataItem, items: List<ReviewDataItem>, view: View) {
        val tvName = view.findViewById<TextView?>(R.id.tv_name)
        val tvVerified = view.findViewById<TextView?>(R.id.tv_verified)
        val rbReviews = view.findViewById<RatingBar?>(R.id.rb_reviews)
        val tvDate = view.findViewById<TextView?>(R.id.tv_review_date)
        val tvDescription = view.findViewById<TextView?>(R.id.tv_description)
        tvName!!.setText(item.reviewer)
        // Any status other than exactly "approved" hides the label with GONE, which also removes
        // its space.
        if (item.status == "approved") {
            tvVerified!!.setVisibility(View.VISIBLE)
        } else {
            tvVerified!!.setVisibility(View.GONE)
        }
        rbReviews!!.rating = item.rating.toFloat()
        val date = formatDate(item.date_created, "d MMMM, yyyy")
        tvDate!!.setText(date)
        // Paragraph tags are stripped first, so "<p>Good</p>\n<p>More</p>" becomes "Good\nMore",
        // and only "Good" is kept below.
        var review = item.review.replace("<p>", "").replace("</p>", "")
        // Cut the review at the newline before showing it.
        if (review.contains("\n", false)) {
            val index = review.indexOf("\n")
            review = review.substring(0, index)
            // Html.fromHtml decodes the remaining markup and entities, and toString drops styling,
            // leaving plain text.
            tvDescription!!.setText(Html.fromHtml(review, Html.FROM_HTML_MODE_LEGACY).toString())
        } else {
            tvDescription!!.text = Html.fromHtml(review, Html.FROM_HTML_MODE_LEGACY).toString()
        }
    }
}
