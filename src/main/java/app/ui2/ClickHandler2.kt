/*
 * Dispatches a click to one of four screen actions chosen by the integer type given at
 * construction, casting the owner fragment and the data object to what that branch expects. Type 0
 * checks a typed coupon code, 1 opens a post list, and 2 opens a product details screen. Any other
 * value passes the tapped text to a shared view model and closes the variation screen.
 */
package app.ui2

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import app.binding.ApplyCouponBinding
import app.config.AppConfigHolder
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.ApplyCouponViewModel
import app.vallerel.viewmodel.ProductDetailViewModel
import app.ui.core.BaseFragment
import androidx.fragment.app.activityViewModels
import com.obvomex.baselibrary.button.AMSButtonView

/**
 * owner and data must match type: 0 needs an ApplyCouponFragment with an AMSButtonView, 1 a
 * DashboardFragment with a DashboardDataItem, 2 a ProductDetailsFragment with a Value, and
 * anything else a VariationSelectionFragment with a TextView. A mismatch throws
 * ClassCastException.
 */
class ClickHandler2(val owner: BaseFragment<*, *, *>, val data: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The bare cast smart-casts owner for the rest of this branch, which gives access
                // to couponViewModel and viewModel.
                owner as ApplyCouponFragment
                val   et_coupon = (data as AMSButtonView)

                if((owner.binding as ApplyCouponBinding).etCoupon.text.toString().isNotEmpty()){
                    // The entered text is compared with codes already applied. A match shows an
                    // error instead of starting a network check.
                    val filterCoupon =  owner.couponViewModel.appliedCoupons.filter { it.code.equals((owner.binding as ApplyCouponBinding).etCoupon.text.toString()) }
                    if(filterCoupon.isNullOrEmpty()){
                        val viewModel = owner.viewModel
                        // The lookup URL is the configured coupon endpoint, a slash and the
                        // trimmed code. For example, base X and input " SAVE10 " give X/SAVE10.
                        val url = AppConfigHolder.defaultData?.api_version_info?.api_ams_wc_get_coupon?.getApiUrl()!! +"/"+ (owner.binding as ApplyCouponBinding).etCoupon.text.toString().trim()
                        viewModel.checkCoupon(url)
                        }else{
                            owner.showError("Coupon Already Applied")
                        }

                } else {
                    // For empty input, the button is used only for its resources, to load the
                    // prompt string.
                    owner.showError(et_coupon.resources.getString(R.string.add_coupon))
                }
            }

            2 -> {
                owner as ProductDetailsFragment
                var item = data as Value

                // The tapped product is recorded as recently viewed before a new details fragment
                // is opened with its id under "product_id".
                ApiData.getInstance().addRecentlyViewedProduct(owner.requireContext(), item, "")
                val fragment = ProductDetailsFragment()
                val bundle = Bundle()
                bundle.putInt("product_id", item.id)
                fragment.arguments = bundle
                owner.showInHomeActivity(fragment)
            }

            1 -> {
                owner as DashboardFragment
                var dashboardData = data as DashboardDataItem

                val fragment = BlogListFragment3()
                val bundle = Bundle()
                // The label may hold HTML, so it is rendered to plain text. A null label gives an
                // empty title.
                bundle.putString("postTitle",  Html.fromHtml(dashboardData.label ?: "", 0).toString())
                bundle.putBoolean("is_sticky", true)
                fragment.arguments = bundle
                owner.showInHomeActivity(fragment)
            }

            else -> {
                owner as VariationSelectionFragment
                val view = data as TextView
                // The view model is scoped to the activity, so the text set on errorMessage
                // outlives this fragment, which removes itself next.
                owner.activityViewModels<ProductDetailViewModel>().value.errorMessage.value = view.text.toString()
                (owner.requireActivity() as HomeActivity).removeFragment(owner)
            }

        }
    }
}
