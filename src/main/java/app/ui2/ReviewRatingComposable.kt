/*
 * Composable body for the product reviews screen. It draws the review summary for the given rating
 * data through ProductReviewsFragment.drawReviewSummary, or jumps to the group's end when the
 * flags and composer allow skipping.
 */
package app.ui2

import app.vallerel.android.network.models.reviewRating.ReviewRatingData
import compose.UiComposer

class ReviewRatingComposable(
    private val owner: ProductReviewsFragment,
    private val reviewRatingData: ReviewRatingData
) : Function2<UiComposer, Int, Unit> {
    override operator fun invoke(composer: UiComposer, flags: Int) {
        // Skip the group when nothing changed and the composer allows skipping
        if ((flags and 0xB) != 2 || !composer.skipping) {
            ProductReviewsFragment.drawReviewSummary(owner, reviewRatingData, composer, 64)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
