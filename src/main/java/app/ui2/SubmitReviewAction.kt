package app.ui2

import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager

import app.binding.WriteReviewBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.viewmodel.ReviewSubmitter
import app.vallerel.viewmodel.ReviewsViewModel
import kotlin.jvm.internal.Ref

class SubmitReviewAction(
    private val reviewFragment: WriteReviewFragment,
    private val ratingState: r0.h1_2<Int>,
    private val areDetailsValidated: Ref.BooleanRef,
    private val reviewerNameState: r0.h1_2<String>,
    private val isEmailValid: Ref.BooleanRef,
    private val reviewerEmailState: r0.h1_2<String>,
    private val reviewContentState: r0.h1_2<String>
) : () -> Unit {
        override fun invoke() {
            val rating = ratingState.value
            val nameError = areDetailsValidated.element
            val name = reviewerNameState.value
            val emailError = isEmailValid.element
            val email = reviewerEmailState.value
            val reviewContent = reviewContentState.value

            // Hide keyboard
            val focusedView = reviewFragment.view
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

            if (reviewFragment.reviewRatingRequired && rating == 0) {
                c0.l_2.F(
                        reviewFragment,
                        reviewFragment.requireContext(),
                        reviewFragment.getString(R.string.rating_required)
                )
            } else if (reviewContent.isEmpty()) {
                c0.l_2.F(
                        reviewFragment,
                        reviewFragment.requireContext(),
                        reviewFragment.getString(R.string.enter_your_review)
                )
            } else if (!nameError && name.isEmpty()) {
                c0.l_2.F(
                        reviewFragment,
                        reviewFragment.requireContext(),
                        reviewFragment.getString(R.string.review_name_error)
                )
            } else if (!emailError && email.isEmpty()) {
                c0.l_2.F(
                        reviewFragment,
                        reviewFragment.requireContext(),
                        reviewFragment.getString(R.string.review_email_error)
                )
            } else if (!(emailError || Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                c0.l_2.F(
                        reviewFragment,
                        reviewFragment.requireContext(),
                        reviewFragment.getString(R.string.valid_email)
                )
            } else {
                // Show progress bar
                (reviewFragment.binding as WriteReviewBinding).progressBar
                        .setVisibility(View.VISIBLE)

                val viewModel = reviewFragment.viewModel as ReviewsViewModel
                val apiEndpoint =
                        reviewFragment.defaultData.api_version_info?.api_ams_wc_post_product_reviews
                                ?.apiUrl!!

                // Prepare params
                val params =
                        hashMapOf<String, Any?>(
                                "review" to reviewContent,
                                "product_id" to
                                        (ApiData.getInstance()
                                                .selectedProductDetails.first as Value).id,
                                "reviewer_email" to email
                        )

                if (reviewFragment.reviewRatingEnabled) {
                    params["rating"] = rating
                }
                params["reviewer"] = name

                // Submit the review in the view model's scope
                pa.b_2.A(
                        androidx.databinding.a_2.M(viewModel),
                        null,
                        0,
                        ReviewSubmitter(viewModel, apiEndpoint, params, null),
                        3
                )
            }
        }
}
