/*
 * Composable lambda that draws the review summary. It ignores the flags it receives and forwards
 * the stored changed value with its lowest bit set.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.vallerel.android.network.models.reviewRating.ReviewRatingData

class ReviewRatingContent(private val fragment: ProductReviewsFragment, private val reviewRating: ReviewRatingData, val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ProductReviewsFragment.drawReviewSummary(fragment, reviewRating, composer, changed or 1)
    }
}
