package app.ui2

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.core.ApiResult
import app.binding.DashboardBinding
import app.rating.AdLoader
import app.rating.AppUtils
import app.refresh.DashboardRefreshListener
import titlebar.TitleBarListener
import app.ui.core.BaseFragment
import app.ui.core.SimpleRecyclerAdapter
import app.utils.hide
import app.utils.isNotNullOrEmpty
import app.utils.isToggleEnabled
import app.utils.show
import app.vallerel.viewmodel.AsyncDashboardViewModel
import app.vallerel.viewmodel.ProductDetailViewModel
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class DashboardFragment : BaseFragment<DashboardBinding, AsyncDashboardViewModel>(), TitleBarListener,
    View.OnClickListener {

    private var isLoading: Boolean = false
    private var isRefreshing: Boolean = false
    private val viewModel11: ProductDetailViewModel by activityViewModels()
    private lateinit var recentProductsAdapter: SimpleRecyclerAdapter<Value>
    private lateinit var cartProductsAdapter: SimpleRecyclerAdapter<CartProductItem>
    var currency: String = ""
    private lateinit var mRecentlyAddedProductLayoutParent: RelativeLayout
    private lateinit var mCartLayoutParent: RelativeLayout
    private lateinit var defaultData: DefaultData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        defaultData = ApiData.getDefaultData(requireContext())

        val buttonList = mutableListOf<AMSTitleBar.RightButton>()

        if (defaultData.service == 4) {
            defaultData.theme?.dashboard_screen?.is_enable_posts_search?.toInt()?.let {
                if (it == 1) {
                    buttonList.add(AMSTitleBar.RightButton.SEARCH)
                }
            }
        } else {
            defaultData.theme?.dashboard_screen?.is_enable_products_search?.toInt()?.let {
                if (it == 1) {
                    isRefreshing = true
                    buttonList.add(AMSTitleBar.RightButton.SEARCH)
                }
            }

            if (!isRefreshing) {
                defaultData.theme?.dashboard_screen?.is_enable_posts_search?.toInt()?.let {
                    if (it == 1) {
                        buttonList.add(AMSTitleBar.RightButton.SEARCH)
                    }
                }
            }
        }

        if (defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module != 1
            && defaultData.service != 4 && defaultData.service != 2

        ) {
            buttonList.add(AMSTitleBar.RightButton.CART)
        }

        binding.titleBar.setRightButton(buttonList)

        defaultData.theme?.base_style?.header_app_name?.let {
            if (it.isNotEmpty()) {
                binding.titleBar.setTitleBarHeading(it)
            }
        }
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        ApiData.getSettingsData(requireContext())?.let {
            for (i in it.indices) {
                if (it[i].id == "woocommerce_enable_reviews") {
                    isLoading = it[i].value == "yes"
                }
                if (it[i].id == "woocommerce_stock_format") {
                    currency = it[i].value.toString()
                }
            }
        }

        arguments?.let {
            try {
                if (it.containsKey("fromBottom") && it.getBoolean("fromBottom")) {
                    if (defaultData.theme?.dashboard_screen?.is_enable_header == null) {
                        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    } else
                        defaultData.theme?.dashboard_screen?.is_enable_header?.toInt()?.let {
                            if (it == 1) {
                                if ((requireActivity() as HomeActivity).isMenuEnabled())
                                    binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                                else
                                    binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
                            } else {
                                binding.titleBar.setTitleVisibility(View.GONE)
                            }
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.titleBar.setTitleBarListener(this)

        binding.shimmerViewContainer.a()

        binding.shimmerViewContainer.show()

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val data = ApiData.getDashboardData(requireContext())

        if (!data.isNotNullOrEmpty()) {
            refreshContent()
        } else {
            binding.swipeRefresh.isRefreshing = false

            binding.shimmerViewContainer.b()

            binding.shimmerViewContainer.hide()
            binding.llContainer.show()
            bindDashboard(data!!)
        }

        viewModel.dashboard.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                binding.swipeRefresh.isRefreshing = false
                binding.shimmerViewContainer.b()
                binding.shimmerViewContainer.visibility = View.GONE
                binding.llContainer.visibility = View.VISIBLE
                when (result) {
                    is ApiResult.Success -> {
                        binding.ivTimeout.visibility = View.GONE
                        val data = result.data
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        ApiData.saveDashboardData(requireContext(), data)

                        bindDashboard(data)
                    }

                    is ApiResult.Error -> {

                        binding.ivTimeout.visibility = View.VISIBLE
                        binding.ivTimeout.setImageResource(R.drawable.ic_api_timeout)
                        binding.llContainer.visibility = View.GONE
                        binding.shimmerViewContainer.visibility = View.GONE

                    }
                }
            }
        }
        binding.swipeRefresh.setOnRefreshListener(DashboardRefreshListener(this@DashboardFragment))

        viewModel11.isLoading.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (::recentProductsAdapter.isInitialized) {
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    val data = ApiData.getRecentlyViewedProducts(requireContext())
                    recentProductsAdapter.submitList(data)
                    mRecentlyAddedProductLayoutParent.run {
                        if (data.isNotEmpty()) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
        })

        viewModel11.isFavorite.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (::cartProductsAdapter.isInitialized) {
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    val data = ApiData.getCartProducts(requireContext())
                    cartProductsAdapter.submitList(data)
                    mCartLayoutParent.run {
                        if (data.isNotEmpty()) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
        })
        binding.run {
            val clientId = AppUtils.clientId
            arrayOf<View>(
                ivFacebook,
                ivGoogle,
                ivLinkedin,
                ivInstagram,
                ivTwitter,
                ivPinterest,
                ivYoutube,
                ivTumblr
            ).forEach { it.setOnClickListener(this@DashboardFragment) }
        }
        updateCartBadge()


        viewModel11.isFavorite.observe(viewLifecycleOwner, Observer { favoriteStatus ->
            if (favoriteStatus) {

            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val cartProductData = ApiData.getCartProducts(requireContext())
            val cartCount = cartProductData.size
            if (cartCount == 0) {
                binding.titleBar.setCartBadge(View.GONE, cartCount.toString())
                (getActivity() as HomeActivity).updateCartBadge(cartCount.toString())
            } else {
                binding.titleBar.setCartBadge(View.VISIBLE, cartCount.toString())
                (getActivity() as HomeActivity).updateCartBadge(cartCount.toString())
            }
            }

        })


        requireActivity()
        if (defaultData.theme?.app_monetization?.implementation_version.isNullOrEmpty() || defaultData.theme?.app_monetization?.implementation_version == "1") {
            defaultData.theme?.app_monetization?.let { appMonetization ->
                appMonetization.android?.let { android ->
                    if (android.dashboard_page_toggle != null) {
                        android.dashboard_page_toggle?.let { toggle ->
                            if (isToggleEnabled(toggle)) {
                                val dashboardPageAds = android.dashboard_page_ads
                                if (dashboardPageAds != null && dashboardPageAds.isNotNullOrEmpty()) {
                                    // The first ad's details are read, but no banner is shown here
                                    val ad = dashboardPageAds.first()
                                    requireActivity()
                                    val adUnitId = ad.ad_unit_id
                                    val adPosition = ad.ad_position

                                }
                            }
                        }
                    }
                }
            }
        } else {
            AdLoader(requireActivity()).loadAd(
                requireActivity(),
                defaultData,
                "home_screen",
                binding.llAdTop,
                binding.llAdBottom
            )
        }
    }

}
