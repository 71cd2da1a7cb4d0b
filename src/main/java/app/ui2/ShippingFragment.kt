/*
 * Runs the shipping-method step of checkout, starting when the activity-scoped coupon view model
 * emits coupons. Each emission rebuilds the product lines from the locally stored cart, picks a
 * shipping address from local or profile data, and asks ShippingViewModel for applicable methods.
 * The subtotal observer keeps total current. When the compose list reports a selection, the chosen
 * method is saved to shared preferences, and a payment screen is opened based on the subtotal, the
 * shipping cost and the checkout settings. Back presses from the title bar or the system leave
 * through the host activity.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.api.ApiRepository
import app.binding.FragmentShippingMethodBinding
import app.config.AppConfigHolder
import app.repository.ApiInterfaceRepository
import app.shippinglist.ShippingOption
import app.shippinglist.ShippingSelectListener
import titlebar.TitleBarListener
import app.ui.core.BaseFragment
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.AppSettings
import app.vallerel.android.network.models.defaultData.CheckoutSettings
import app.vallerel.android.network.models.defaultData.Theme
import app.vallerel.android.network.models.order.ProductItems
import app.vallerel.android.network.models.shipping.Coupons
import app.vallerel.android.network.models.shipping.ShippingMethodModel
import app.vallerel.android.network.models.shipping.ShippingMethodResponse
import app.vallerel.android.network.models.userProfile.Billing
import app.vallerel.android.network.models.userProfile.Shipping
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.CouponViewModel
import app.vallerel.viewmodel.ShippingViewModel
import com.obvomex.baselibrary.shipping.AMSShippingListComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.button.AMSButtonView
import com.google.gson.Gson

class ShippingFragment : BaseFragment<ShippingViewModel, FragmentShippingMethodBinding, ApiInterfaceRepository>(),
    TitleBarListener, ShippingSelectListener {
    /**
     * Set only by onShippingMethodSelected, to the last entry in shippingMethods whose id matches
     * the chosen option.
     */
    var selectedShippingMethod: ShippingMethodResponse? = null
    /**
     * Holds a copy of a billing address, made in the coupon observer; it is the address sent when
     * no named shipping address applies.
     */
    var shipping: Shipping? = null
    /**
     * Cart subtotal from couponViewModel.subtotal; it stays 0.0 until that LiveData emits, and
     * onShippingMethodSelected compares it with zero.
     */
    var total = 0.0f
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val couponViewModel: CouponViewModel by activityViewModels()
    /**
     * Cleared and refilled on each coupon emission and sent with the shipping-method request.
     */
    val coupons = ArrayList<Coupons>()
    /**
     * Rebuilt from the cart on each coupon emission; also serialized to product_lines in shared
     * preferences.
     */
    val productItems = ArrayList<ProductItems>()
    /**
     * Searched by onShippingMethodSelected to map a list option id back to its full response; this
     * class only reads it.
     */
    val shippingMethods = ArrayList<ShippingMethodResponse>()
    companion object {
        val defaultFlag = 0
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    /**
     * Binds the layout by hand. Each required child is looked up in turn, and i holds the id of
     * the lookup in progress, so the exception names the first missing view; for example, if the
     * checkout button is absent, i is R.id.btn_checkout when the throw runs.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShippingMethodBinding {
        val view: View = inflater.inflate(R.layout.fragment_shipping_method, container, false)
        var i: Int = R.id.ams_title_bar
        val amsTitleBar: AMSTitleBar? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ams_title_bar) as AMSTitleBar?
        if (amsTitleBar != null) {
            i = R.id.btn_checkout
            val amsButtonView: AMSButtonView? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.btn_checkout) as AMSButtonView?
            if (amsButtonView != null) {
                i = R.id.progress_bar
                val progressBar: ProgressBar? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
                if (progressBar != null) {
                    i = R.id.shipping_methods_compose_view
                    val amsShippingListComposeView: AMSShippingListComposeView? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.shipping_methods_compose_view) as AMSShippingListComposeView?
                    if (amsShippingListComposeView != null) {
                        // The root is cast to RelativeLayout, so a different root type in the
                        // layout fails here with ClassCastException.
                        return FragmentShippingMethodBinding(
                            view as RelativeLayout, amsTitleBar, amsButtonView, progressBar,
                            amsShippingListComposeView
                        )
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources()
                .getResourceName(i))
        )
    }

    /**
     * Wraps the API built by remoteDataSource in the repository.
     */
    override fun createRepository(): ApiInterfaceRepository {
        return ApiInterfaceRepository(remoteDataSource.buildApi())
    }

    fun onPause2() {
    }

    override fun getViewModelClass(): Class<ShippingViewModel> {
        return ShippingViewModel::class.java
    }

    /**
     * Title-bar back goes through the activity's dispatcher, so the callback registered in
     * onCreate handles it the same way as a system back press.
     */
    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        var onBackPressedDispatcher: OnBackPressedDispatcher? = null
        val activity: ComponentActivity? = getActivity()
        // The also call copies the dispatcher into the local variable while testing it; the !!
        // below relies on that assignment.
        if (activity != null && (activity.onBackPressedDispatcher
                .also { onBackPressedDispatcher = it }) != null
        ) {
            onBackPressedDispatcher!!.onBackPressed()
        }
    }


    override fun onTextChanged(query: String) {
    }

    override fun onRightButtonClick(action: AMSTitleBar.RightButton) {
    }

    /**
     * Maps the chosen option back to a full response, then either signals an error or saves the
     * choice and routes to a payment screen.
     */
    override fun onShippingMethodSelected(option: ShippingOption) {
        // The loop does not break, so with duplicate ids the last match is kept.
        for (shippingMethods in shippingMethods) {
            if (option.id == shippingMethods.id) {
                selectedShippingMethod = shippingMethods
            }
        }
        // With no method selected, the checkout button plays the error animation and nothing is
        // saved or opened.
        if (selectedShippingMethod == null) {
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.error_animation)
            binding.btnCheckout.startAnimation(animation)
        } else {
            if (ApiData.instance == null)
                ApiData.instance = ApiData()
            // Stores the chosen method as JSON under shipping_method_response in
            // CMS_SHARED_PREFERENCES.
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("shipping_method_response",
                Gson().toJson(selectedShippingMethod)
            ).apply()
            // A missing cost or tax counts as zero: cost 5 and tax 1.5 give totalShipping 6.5, and
            // a method with neither gives 0.
            val ship = if (selectedShippingMethod != null && selectedShippingMethod!!.cost != null) {
                selectedShippingMethod!!.cost!!.toFloat()
            }else{
                null
            }
            val tax = if (selectedShippingMethod != null && selectedShippingMethod!!.tax != null) {
                selectedShippingMethod!!.tax!!.toFloat()
            }else{
                null
            }
            val totalShipping = (ship ?: 0.0f) + (tax ?: 0.0f)
            // Exact float comparison: only a zero subtotal together with zero cost and tax takes
            // this branch, for example subtotal 0 with free shipping; a subtotal of 20 falls to
            // the else branch.
            if (total == 0.0f && totalShipping == 0.0f) {
                val paymentsFragment = PaymentsFragment()
                val bundle = Bundle()
                bundle.putString("order_status", "processing")
                paymentsFragment.arguments = bundle
                showInHomeActivity(paymentsFragment)
            }
            else {
                // The payment-method screen is shown only when show_payment_methods_screen_bool
                // equals 1; a missing config chain or any other value opens PaymentsFragment
                // without arguments.
                val defaultData =
                    AppConfigHolder.defaultData
                val themes: Theme? = defaultData?.theme
                val appSettings: AppSettings? = themes?.app_settings
                val checkoutSettings: CheckoutSettings? = appSettings?.checkout_settings
                var isChecked = false
                if (checkoutSettings?.show_payment_methods_screen_bool == 1)
                    isChecked = true
                if (isChecked) {
                    showInHomeActivity(PaymentMethodFragment())
                }
                else {
                    showInHomeActivity(PaymentsFragment())
                }
            }

        }
    }

    override fun onRetry() {
    }

    /**
     * Registers a back callback bound to this fragment's lifecycle, so it is active only while the
     * fragment is started and goes away when the fragment is destroyed.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        var onBackPressedDispatcher: OnBackPressedDispatcher? = null
        val activity: ComponentActivity? = getActivity()
        if (activity != null && (activity.onBackPressedDispatcher
                .also { onBackPressedDispatcher = it }) != null
        ) {
            onBackPressedDispatcher!!.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        try {
                            // Inside HomeActivity the activity removes this fragment; under any
                            // other activity the fragment manager's back stack is popped.
                            // Exceptions, such as requireActivity on a detached fragment, are only
                            // printed.
                            if (requireActivity() is HomeActivity)
                                (requireActivity() as HomeActivity).removeFragment(this@ShippingFragment)
                            else
                                requireActivity().supportFragmentManager.popBackStack()

                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Wires the title bar, then sets up the chain: a coupon emission builds and sends the request,
     * and the subtotal observer keeps total ready for the selection handler.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setTitleBarHeading(binding.titleBar.resources.getString(R.string.shipping_method))
        // Each emission clears coupons and productItems before refilling them, so repeated
        // emissions send fresh lists rather than accumulating entries.
        couponViewModel.shippingCoupons.observe(viewLifecycleOwner,
            { list ->
                coupons.clear()
                productItems.clear()
                coupons.addAll(list as List<Coupons>)
                // ApiData.instance is created on demand before each ApiData call in this block.
                if (ApiData.instance == null)
                    ApiData.instance = ApiData()
                val cartProducts = ApiData.getCartProducts(requireContext())
                var i = 0
                while (i < cartProducts.size) {
                    val product = ProductItems()
                    // A cart entry with id 0 is sent by its variationId, or with an empty
                    // product_id when that is null; any other id is sent as is. For example, id 0
                    // with variationId 42 gives product_id 42.
                    if (cartProducts[i].id == 0) {
                        product.product_id = (if (cartProducts[i].variationId == null) "" else cartProducts[i].variationId.toString())
                    } else {
                        product.product_id = (cartProducts[i].id.toString())
                    }
                    product.quantity = (cartProducts[i].quantity.toInt())
                    productItems.add(product)
                    if (ApiData.instance == null)
                        ApiData.instance = ApiData()
                    // The whole list is serialized and saved on every pass, so product_lines holds
                    // all items after the last pass; an empty cart writes nothing here.
                    val toJson: String = Gson().toJson(productItems)
                    requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                        .edit().putString("product_lines", toJson).apply()
                    i++
                }
                if (ApiData.instance == null)
                    ApiData.instance = ApiData()
                val billing: Billing? = ApiData.getLocalBillingData(requireContext())
                if (ApiData.instance == null)
                    ApiData.instance = ApiData()
                val shippingLocal: Shipping? = ApiData.getLocalShippingData(requireContext())
                // Without a stored shipping name, the billing address is used as shipping address
                if (billing == null) {
                    // With no local billing, both addresses come from the stored user profile,
                    // which is read twice.
                    if (ApiData.instance == null)
                        ApiData.instance = ApiData()
                    val userProfileData: UserProfileData? = ApiData.getUserProfileData(requireContext())
                    val billing2: Billing?= userProfileData?.billing
                    if (ApiData.instance == null)
                        ApiData.instance = ApiData()
                    val userProfileData2: UserProfileData? = ApiData.getUserProfileData(requireContext())
                    val shipping1: Shipping? = userProfileData2?.shipping
                    // An empty or missing profile shipping first name makes the profile billing
                    // address, when present, the one copied into shipping and sent.
                    if (shipping1?.first_name.isNullOrEmpty()){
                        if (billing2 != null) {
                            shipping = (Shipping(
                                billing2.address_1,
                                billing2.address_2,
                                billing2.city,
                                billing2.company,
                                billing2.country,
                                billing2.first_name,
                                billing2.last_name,
                                billing2.postcode,
                                billing2.state
                            ))
                        }
                        // shipping!! throws NullPointerException if neither the profile billing
                        // nor an earlier emission set shipping; apiUrl!! throws likewise when the
                        // config lacks the shipping-method endpoint.
                        viewModel.getShippingMethods(
                            AppConfigHolder.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            ShippingMethodModel(
                                coupons,
                                shipping!!,
                                productItems
                            )
                        )
                    }
                    else{
                        viewModel.getShippingMethods(
                            AppConfigHolder.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            ShippingMethodModel(
                                coupons,
                                shipping1!!,
                                productItems
                            )
                        )
                    }


                } else {
                    // Local billing is always copied into shipping here, even when a named local
                    // shipping address is the one sent.
                    shipping=(Shipping(
                        billing.address_1,
                        billing.address_2,
                        billing.city,
                        billing.company,
                        billing.country,
                        billing.first_name,
                        billing.last_name,
                        billing.postcode,
                        billing.state
                    ))

                    // A local shipping address with a first name takes precedence over the billing
                    // copy.
                    if (shippingLocal?.first_name.isNullOrEmpty()){
                        viewModel.getShippingMethods(
                            AppConfigHolder.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            ShippingMethodModel(
                                coupons,
                                shipping!!,
                                productItems
                            )
                        )
                    }
                    else{
                        viewModel.getShippingMethods(
                            AppConfigHolder.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            ShippingMethodModel(
                                coupons,
                                shippingLocal!!,
                                productItems
                            )
                        )
                    }
                }
                // Results are handled by ShippingResultObserver, which is attached only after the
                // request has been made.
                viewModel.shippingMethods.observe(
                    viewLifecycleOwner,
                    ShippingResultObserver(this)
                )

            })
        couponViewModel.discountAmount.observe(
            viewLifecycleOwner,
            Observer<Any> { obj ->
                (obj as Float).toFloat()
            })
        // Stores the subtotal that onShippingMethodSelected reads; the value is cast to Float, so
        // any other type throws ClassCastException.
        couponViewModel.subtotal.observe(
            viewLifecycleOwner,
            Observer<Any> { obj ->
                (obj as Float).let { total = it }
            })
        // Registers this fragment as the list's ShippingSelectListener, so choices from the
        // compose list reach onShippingMethodSelected.
        binding.shippingMethodsComposeView.setListener(this)


    }
}
