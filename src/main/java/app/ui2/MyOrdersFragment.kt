/*
 * Lists the user's orders in a paged RecyclerView and sends a tapped order either to payment or to
 * its details. onCreate installs back handling. onViewCreated reads the default and login data
 * from ApiData to set up the title bar, the orders query and the auth value, then wires the
 * adapter and starts OrdersFetchCoroutine. The fromBottom argument steers both the title bar's
 * back button and the system back press. Two activity-scoped view models share state with other
 * screens: the chosen order, and a loading flag that refreshes the cart badge.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MyOrdersBinding
import app.repository.MyOrdersRepository
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.CategoryProductsViewModel
import app.vallerel.viewmodel.CouponViewModel
import app.vallerel.viewmodel.OrderCreateViewModel
import app.ui.core.BaseFragment
import adapters.OrdersAdapter
import listeners.OrdersListener
import titlebar.TitleBarListener
import androidx.paging.CombinedLoadStates as LoadStateItem
import androidx.paging.LoadState as LoadResult
import app.api.ApiRepository
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch

class MyOrdersFragment : BaseFragment<CategoryProductsViewModel, MyOrdersBinding, MyOrdersRepository>(), OrdersListener, TitleBarListener {

    lateinit var mAdapter: OrdersAdapter
    /**
     * True when the fragment was opened with the fromBottom argument; back then calls
     * finishAffinity instead of removing this fragment.
     */
    private var fromBottom = false

    /**
     * Both are activity-scoped, so other fragments in the same activity share these instances and
     * their values.
     */
    private val ordersViewModel: CouponViewModel by activityViewModels()
    private val checkoutViewModel: OrderCreateViewModel by activityViewModels()

    override fun getViewModelClass() = CategoryProductsViewModel::class.java

    override fun getApplicationInstance() = requireActivity().application

    override fun createRepository() = MyOrdersRepository(remoteDataSource.buildApi())

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = MyOrdersBinding.inflate(
        inflater, container, false
    )

    /**
     * Hides the progress bar in either case; the no-orders layout shows only when shouldDisplay is
     * true.
     */
    override fun showEmptyState(shouldDisplay: Boolean) {
        binding.progressBar.visibility = View.GONE
        if (shouldDisplay) {
            binding.rlNoOrders.visibility = View.VISIBLE
        } else {
            binding.rlNoOrders.visibility = View.GONE
        }
    }

    override fun onEmptyClick() {}

    override fun onTextChanged(text: String) {}

    override fun onLeftButtonClick(buttonType: AMSTitleBar.LeftButton) {
        // With fromBottom and BACK, the press goes through the activity's back dispatcher, where
        // the callback from onCreate can handle it; any other button goes to setTitleBarFragment.
        if (fromBottom && AMSTitleBar.LeftButton.BACK == buttonType) {
            activity?.onBackPressedDispatcher!!.onBackPressed()
        } else {
            setTitleBarFragment(buttonType, this)
        }
    }

    override fun onRightButtonClick(isCart: AMSTitleBar.RightButton) {
        when (isCart) {
            AMSTitleBar.RightButton.CART -> showInHomeActivity(CartFragment())
            else -> print("Error-------->MyOrdersFragment")
        }
    }

    /**
     * Counts the cart products saved in ApiData and mirrors that count on the title bar: 3
     * products show "3", and 0 hides the badge.
     */
    fun updateCartBadge() {
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        ApiData.instance!!
        val products = ApiData.getCartProducts(requireContext())
        val cartCnt = products.size

        if (cartCnt == 0) {
            binding.titleBar.setCartBadge(View.GONE, "0")
        } else {
            binding.titleBar.setCartBadge(
                View.VISIBLE,
                cartCnt.toString()
            )
            (activity as? HomeActivity)?.updateCartBadge(cartCnt.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so it intercepts back only while the
        // fragment is started and is dropped when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (requireActivity() is HomeActivity) {
                        if(fromBottom) {
                            activity?.finishAffinity()
                        } else {
                            (requireActivity() as HomeActivity).removeFragment(this@MyOrdersFragment)
                        }
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.listener = this

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        ApiData.instance!!
        val requiredData = ApiData.getDefaultData(requireContext())

        binding.titleBar.setTitleBarListener(this@MyOrdersFragment)
        // Only the value 1 adds the cart button and fills its badge; null or any other number
        // leaves the right button as it is.
        when ((requiredData.theme?.app_settings?.product_settings?.enable_cart_badge)?.toInt()) {
            1 -> {
                binding.titleBar.setRightButton(
                    AMSTitleBar.RightButton.CART
                )
                updateCartBadge()
            }
        }

        // A missing argument or arguments bundle counts as false; true swaps the left button to
        // MENU.
        fromBottom = arguments?.getBoolean("fromBottom") ?: false
        if (fromBottom) {
            binding.titleBar.setLeftButton(
                AMSTitleBar.LeftButton.MENU
            )
        }

        // Throws if the default data lacks the orders API URL at any level, because the chain ends
        // in !!.
        viewModel.query = requiredData.api_version_info?.api_ams_wc_get_orders?.getApiUrl()!!

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        ApiData.instance!!
        val loginData = ApiData.getLoginData(requireContext())
        // Only a non-empty access token sets sort_order, built as the token type, a space, then
        // the token.
        if (!loginData?.access_token.isNullOrEmpty()) {
            viewModel.sort_order =
                "${loginData?.token_type} ${loginData?.access_token}"
        }

        binding.titleBar.setTitleBarHeading(
            this@MyOrdersFragment.resources.getString(
                R.string.myOrders
            )
        )

        mAdapter = OrdersAdapter(
            requireContext()
        ) { orderCheckOutData, isPayEnable ->
            if(isPayEnable){
                val paymentFragment = PaymentsFragment()
                val bundle = Bundle()
                // The order's checkout payment URL wins when non-empty; otherwise payment_url is
                // passed even if null. from_my_order is true in both branches.
                if (!orderCheckOutData.order_checkout_payment_url.isNullOrEmpty()) {
                    bundle.putString(
                        "payment_url",
                        orderCheckOutData.order_checkout_payment_url
                    )
                    bundle.putBoolean(
                        "from_my_order",
                        true
                    )
                } else {
                    bundle.putString(
                        "payment_url",
                        orderCheckOutData.payment_url
                    )
                    bundle.putBoolean(
                        "from_my_order",
                        true
                    )
                }

                paymentFragment.arguments = bundle

                showInHomeActivity(paymentFragment)
            }else{
                checkoutViewModel.orderResponse.value = orderCheckOutData
                showInHomeActivity(OrderDetailsFragment())
            }
        }

        val sharedPref = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
        )
        // A missing flag counts as logged out; the same flag picks the button text and is handed
        // to ToggleClickListener.
        val isUserLoggedIn = sharedPref.getBoolean("isLoggedIn", false)

        if (isUserLoggedIn) {
            binding.homeButton.setButtonText(
                binding.homeButton.resources.getString(R.string.shopNow)
            )
        } else {
            binding.homeButton.setButtonText(
                binding.homeButton.resources.getString(R.string.Login)
            )
        }

        binding.homeButton.setOnClickListener(ToggleClickListener(isUserLoggedIn, this))

        binding.ordersRecycler.layoutManager = LinearLayoutManager(requireContext())

        binding.ordersRecycler.adapter = mAdapter

        mAdapter.addLoadStateListener(object : (LoadStateItem) -> Unit {
            override operator fun invoke(loadState: LoadStateItem) {
                val state = loadState.source.refresh
                when {
                    state is LoadResult.Loading -> {

                    }

                    state is LoadResult.NotLoading -> {

                    }

                    state is LoadResult.Error -> {
                        android.util.Log.e("onError", "------------------")
                    }
                }
            }
        })

        // Observed with viewLifecycleOwner, so the observer ends with the view and is not added
        // twice on recreation; each true value refreshes the badge.
        ordersViewModel.loading.observe(viewLifecycleOwner) {
            if(it){
                updateCartBadge()
            }
        }

        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(block = OrdersFetchCoroutine(this@MyOrdersFragment))
    }
}
