package fragments

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import app.ui.core.BaseFragment
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import app.binding.DashboardBinding
import titlebar.TitleBarListener
import utils.openUrl
import app.vallerel.viewmodel.ProductDetailViewModel

class AccountFragment2 : BaseFragment(), TitleBarListener, View.OnClickListener {
    lateinit var defaultData: DefaultData

    lateinit var layout: RelativeLayout

    var isRefreshing = false
    private val viewModel by viewModels<ProductDetailViewModel>()

    fun openProduct(
        recentlyViewedProduct: Value,
        sourcePage: String
    ) {
        when (defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool) {
            null -> {
                // Use default native interface when value is unspecified
                ApiData.getInstance()!!.addRecentlyViewedProduct(requireContext(), recentlyViewedProduct, sourcePage)
                val productDetailFragment = ProductDetailFragment()
                val productId = Bundle()
                productId.putInt("product_id", recentlyViewedProduct.id)
                productDetailFragment.arguments = productId
                showInHomeActivity(productDetailFragment)
            }
            1 -> {
                // Use WebView interface when enabled (1) and permalink exists
                if (!recentlyViewedProduct.permalink.isNullOrEmpty()) {
                    val webViewFragment = WebViewFragment()
                    val productUrl = Bundle()
                    productUrl.putString("url", recentlyViewedProduct.permalink)
                    webViewFragment.arguments = productUrl
                    showInHomeActivity(webViewFragment)
                } else {
                    // Fall back to native interface if permalink is missing
                    ApiData.getInstance()!!.addRecentlyViewedProduct(requireContext(), recentlyViewedProduct, sourcePage)
                    val productDetailFragment = ProductDetailFragment()
                    val productId = Bundle()
                    productId.putInt("product_id", recentlyViewedProduct.id)
                    productDetailFragment.arguments = productId
                    showInHomeActivity(productDetailFragment)
                }
            }
            else -> {
                // Use default native interface for any other value
                ApiData.getInstance()!!.addRecentlyViewedProduct(requireContext(), recentlyViewedProduct, sourcePage)
                val productDetailFragment = ProductDetailFragment()
                val productId = Bundle()
                productId.putInt("product_id", recentlyViewedProduct.id)
                productDetailFragment.arguments = productId
                showInHomeActivity(productDetailFragment)
            }
        }
    }

    fun updateCartBadge() {
        val cartProducts = ApiData.getInstance()!!.getCartProducts(
            requireContext()
        )
        if (cartProducts.size==0){
            (binding as DashboardBinding).titleBar.setCartBadge(View.GONE,cartProducts.size.toString())
            (activity as HomeActivity).updateCartBadge(cartProducts.size.toString())
        }
        else{
            (binding as DashboardBinding).titleBar.setCartBadge(View.VISIBLE,cartProducts.size.toString())
            (activity as HomeActivity).updateCartBadge(cartProducts.size.toString())
        }
    }

    override fun onRightButtonClick(action: AMSTitleBar.RightButton) {
        isRefreshing = ApiData.getInstance()!!.getDefaultData(requireContext()).theme?.app_settings?.product_settings?.show_product_search_bool == 1
        // The tapped control is identified by its position in the Action enum
        when (action.ordinal) {
            1 -> {
                showInHomeActivity(SearchFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("fromSearch", true)
                        if (isRefreshing) {
                            putBoolean("search_product", true)
                        } else {
                            putBoolean("search_post", true)
                        }
                    }
                })
            }
            3 -> {
                val cartFragment = CartFragment2()
                showInHomeActivity(cartFragment)
            }
        }
    }

    override fun onPageRefresh() {

    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        val appSocialLinks =
            defaultData.theme?.app_settings?.app_social_links ?: return

        when (v.id) {
            R.id.iv_facebook -> openUrl(
                requireContext(),
                appSocialLinks.facebook.orEmpty()
            )
            R.id.iv_google -> openUrl(
                requireContext(),
                appSocialLinks.google.orEmpty()
            )
            R.id.iv_instagram -> openUrl(
                requireContext(),
                appSocialLinks.instagram.orEmpty()
            )
            R.id.iv_linkedin -> openUrl(
                requireContext(),
                appSocialLinks.linkedin.orEmpty()
            )
            R.id.iv_pinterest -> openUrl(
                requireContext(),
                appSocialLinks.pintrest.orEmpty()
            )
            R.id.iv_tumblr -> openUrl(
                requireContext(),
                appSocialLinks.tumblr.orEmpty()
            )
            R.id.iv_twitter -> openUrl(
                requireContext(),
                appSocialLinks.twitter.orEmpty()
            )
            R.id.iv_youtube -> openUrl(
                requireContext(),
                appSocialLinks.youtube.orEmpty()
            )
        }
    }

}
