package app.ui2

import android.view.View
import app.ui.core.BaseFragment

/** Product detail's "see all reviews": opens the review list of the product shown. */
class SeeAllReviewsClickListener(private val fragment: BaseFragment<*, *, *>, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Each tap pushes a new review list.
        fragment.showInHomeActivity(ProductReviewsFragment())
    }
}
