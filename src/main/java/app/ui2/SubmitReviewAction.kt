/*
 * Validates the write-review form and, if every check passes, submits it through the fragment's
 * view model. The checks run in a fixed order and only the first failure is reported: required
 * rating, review text, name, empty email, then email format. When true, the two BooleanRef flags
 * switch off the name check and both email checks respectively.
 */
package app.ui2

import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState

import app.binding.WriteReviewBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.viewmodel.submitReview
import toast.ToastUtils
import app.vallerel.viewmodel.ReviewsViewModel
import kotlin.jvm.internal.Ref

class SubmitReviewAction(
    private val reviewFragment: WriteReviewFragment,
    private val ratingState: MutableState<Int>,
    private val areDetailsValidated: Ref.BooleanRef,
    private val reviewerNameState: MutableState<String>,
    private val isEmailValid: Ref.BooleanRef,
    private val reviewerEmailState: MutableState<String>,
    private val reviewContentState: MutableState<String>
) : () -> Unit {
        override fun invoke() {
            val rating = ratingState.value
            // A true value here lets an empty name pass.
            val nameError = areDetailsValidated.element
            val name = reviewerNameState.value
            // A true value skips both the empty check and the format check on the email.
            val emailError = isEmailValid.element
            val email = reviewerEmailState.value
            val reviewContent = reviewContentState.value

            // Hide keyboard
            val focusedView = reviewFragment.view
            // The keyboard is hidden before validation, so it closes even when an error message
            // follows.
            if (focusedView != null) {
                val activity = reviewFragment.activity
                if (activity != null) {
                    val imm =
                        activity.getSystemService(
                                android.content.Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }

            // Example: with a rating required and a rating of 0, this error wins even if the
            // review text is also empty.
            if (reviewFragment.reviewRatingRequired && rating == 0) {
                ToastUtils.error(reviewFragment.requireContext(), reviewFragment.getString(R.string.rating_required)).show()
            } else if (reviewContent.isEmpty()) {
                ToastUtils.error(reviewFragment.requireContext(), reviewFragment.getString(R.string.enter_your_review)).show()
            } else if (!nameError && name.isEmpty()) {
                ToastUtils.error(reviewFragment.requireContext(), reviewFragment.getString(R.string.review_name_error)).show()
            } else if (!emailError && email.isEmpty()) {
                ToastUtils.error(reviewFragment.requireContext(), reviewFragment.getString(R.string.review_email_error)).show()
            } else if (!(emailError || Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                // Example: "abc" is non-empty but fails Patterns.EMAIL_ADDRESS, so only this error
                // appears.
                ToastUtils.error(reviewFragment.requireContext(), reviewFragment.getString(R.string.valid_email)).show()
            } else {
                // Show progress bar
                reviewFragment.binding.progressBar
                        .setVisibility(View.VISIBLE)

                val viewModel = reviewFragment.viewModel
                // This !!, and the one on recentlyViewed below, throws NullPointerException when
                // its value is null.
                val apiEndpoint =
                        reviewFragment.defaultData.api_version_info?.api_ams_wc_post_product_reviews
                                ?.getApiUrl()!!

                // Prepare params
                val params =
                        hashMapOf<String, Any>(
                                "review" to reviewContent,
                                "product_id" to
                                        (ApiData.getInstance()
                                                .recentlyViewed!!.first).id,
                                "reviewer_email" to email
                        )

                // Rating is sent only when reviewRatingEnabled is set; reviewRatingRequired only
                // controls the zero-rating check.
                if (reviewFragment.reviewRatingEnabled) {
                    params["rating"] = rating
                }
                // The reviewer name is always sent, even as an empty string when the name check
                // was skipped.
                params["reviewer"] = name

                // Submit the review in the view model's scope
                viewModel.submitReview(apiEndpoint, params)
            }
        }
}
