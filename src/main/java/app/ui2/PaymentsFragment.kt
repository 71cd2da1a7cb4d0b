/*
 * Runs the checkout payment screen. It either places a new order from locally stored cart,
 * address, shipping and payment data, or, when opened with from_my_order and a payment URL, shows
 * that URL straight away. The order result decides between an immediate redirect and a web view
 * where the customer pays. While the web view is up, a five-minute countdown shows in the title
 * bar and a ten-second timer re-fetches the order until the paymentResult observer sees a final
 * status. The redirects go through showRedirection, which stops the timers, shows a five-second
 * notice and then posts navigation with a success flag; orderId, set from the order result, links
 * placing the order to the later status fetches.
 */
package app.ui2

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.FragmentPaymentsBinding
import app.repository.ApiRepository3
import app.rating.pendingMessages
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import app.vallerel.viewmodel.CouponViewModel
import app.vallerel.viewmodel.PaymentsViewModel
import app.vallerel.viewmodel.ProductDetailViewModel
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.order.CreateOrderResponse
import app.vallerel.android.network.models.order.GetOrderDetails
import app.vallerel.android.network.models.order.ProductItems
import app.vallerel.android.network.models.order.ShippingMethod
import app.vallerel.android.network.models.payments.PaymentMethodResponse
import app.vallerel.android.network.models.shipping.Coupons
import app.vallerel.android.network.models.userProfile.Shipping
import androidx.fragment.app.createViewModelLazy
import com.google.gson.reflect.TypeToken
import app.vallerel.viewmodel.getOrderDetails
import app.api.ApiRepository
import app.ui.core.ApiResult
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.webview.AMSWebView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.gradientmodel.WebViewConfig
import java.util.concurrent.TimeUnit
import titlebar.TitleBarListener
import toast.ToastUtils
import utils.ViewUtils

/**
 * Implements TitleBarListener so the title bar's left button can ask for confirmation and its
 * right-hand text area can show the payment countdown.
 */
class PaymentsFragment : BaseFragment<PaymentsViewModel, FragmentPaymentsBinding, ApiUtils>(),
    TitleBarListener {
    /**
     * Shipping lines sent as shipping_lines; submitOrder appends one entry each time it runs.
     */
    private val shippingMethods = ArrayList<ShippingMethod>()
    /**
     * Filled from the shippingCoupons emissions of orderViewModel and sent as coupon_lines.
     */
    private val coupons = ArrayList<Coupons>()
    /**
     * Built lazily on the first .value read from the given store, extras and factory; used here
     * only for shippingCoupons and showLoading.
     */
    private val orderViewModel = createViewModelLazy(
        CouponViewModel::class,
        ActivityViewModelStore(this),
        ActivityCreationExtras(this),
        ActivityViewModelFactory(this)
    )
    private val productItems = ArrayList<ProductItems>()
    /**
     * Request body handed to placeOrder; submitOrder fills it with customer, payment, address,
     * shipping, line item, coupon and optional status entries.
     */
    private val orderPayload = HashMap<String, Any?>()
    /**
     * Values are nullable because, when shipping data exists, they are copied straight from the
     * Shipping fields.
     */
    private val shippingAddress = HashMap<String, String?>()
    private val billingAddress = HashMap<String, String>()
    /**
     * Lazily created view model whose isFavorite flag is set to true once an order succeeds.
     */
    private val loadingViewModel = createViewModelLazy(
        ProductDetailViewModel::class,
        FragmentViewModelStore(this),
        FragmentCreationExtras(this),
        FragmentViewModelFactory(this),
    )
    /**
     * Comes from the order_status argument; when non-empty it is sent as the order's status, and
     * any successful order or payment result then redirects as success without checking the
     * returned status.
     */
    private var orderStatus = ""
    /**
     * Empty until the order observer gets a successful result; fetchOrderDetails sends it to look
     * the order up.
     */
    private var orderId = ""
    /**
     * Five-minute payment window, ticking once a second; running out is treated as a failed
     * payment.
     */
    @JvmField val countdownTimer = object : CountDownTimer(300_000, 1000) {
        override fun onTick(p0: Long) {
            // Minutes and leftover seconds; for p0 = 125000 this is 2 minutes and 125 - 120 = 5
            // seconds, giving "2:5", since seconds are not zero-padded.
            val numberFormat: String = String.format(
                "%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(p0),
                TimeUnit.MILLISECONDS.toSeconds(p0) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        p0
                    )
                )
            )
            // Published to the shared pendingMessages holder, whose observer in onViewCreated puts
            // the text into the title bar.
            pendingMessages.value = numberFormat
        }

        override fun onFinish() {
            showRedirection(false)
        }
    }

    /**
     * Only the ten-second expiry matters, since the ticks do nothing. The paymentResult observer
     * restarts this timer for a non-final status, so repeated starts give one order fetch every
     * ten seconds.
     */
    @JvmField val statusPollTimer = object : CountDownTimer(10_000, 1000) {
        override fun onTick(p0: Long) {

        }

        override fun onFinish() {
            fetchOrderDetails()
        }
    }

    /**
     * Runs for the same 5000 ms as the navigation delay posted in showRedirection; it only updates
     * the notice text, and navigation is done by that posted runnable.
     */
    @JvmField val redirectTimer = object : CountDownTimer(5_000, 1000) {
        override fun onTick(p0: Long) {
            // p0 is always under a minute here, so the minute subtraction is zero; p0 = 3400 gives
            // "3".
            val numberFormat: String = String.format(
                "%d",
                TimeUnit.MILLISECONDS.toSeconds(p0) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        p0
                    )
                )
            )
            binding.tvRedirection.text = Html.fromHtml("Redirecting in $numberFormat seconds")
        }

        override fun onFinish() {

        }
    }

    // Turns a JSON object or the first element of a JSON array into an order response
    private fun parseOrderResponse(data: Any?): CreateOrderResponse {
        return if (data is JsonObject) {
            Gson().fromJson(data.toString(), CreateOrderResponse::class.java)
        } else if (data is JsonArray) {
            val stringData = data.toString()
            val gson = Gson()
            var list: List<CreateOrderResponse> = ArrayList()
            if (stringData.isNotEmpty()) {
                list = gson.fromJson<List<CreateOrderResponse>>(
                    stringData,
                    object : TypeToken<List<CreateOrderResponse>>() {}.type
                )
            }
            // A JSON array text "[]" is not empty, so it parses to an empty list and this indexing
            // throws IndexOutOfBoundsException.
            list[0]
        } else {
            // Null or any other value yields a default-constructed response.
            CreateOrderResponse()
        }
    }

    /**
     * Tells the base fragment which view model class to create for viewModel.
     */
    override fun getViewModelClass(): Class<PaymentsViewModel> {
        return PaymentsViewModel::class.java
    }

    fun onRefresh() {
    }

    /**
     * Repository for this screen, built on the API object that remoteDataSource creates.
     */
    override fun createRepository(): ApiUtils {
        return ApiRepository3(remoteDataSource.buildApi())
    }

    /**
     * Taken from the hosting activity; requireActivity throws if the fragment is not attached.
     */
    override fun getApplicationInstance(): Application = requireActivity().application

    /**
     * Inflates the layout and looks up each required child in turn. id always holds the view being
     * looked up, so when one is missing the exception names the first missing view rather than a
     * later one.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPaymentsBinding {
        val view = inflater.inflate(R.layout.fragment_payments, container, false)
        var id = R.id.ams_title_bar
        val ams_title_bar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ams_title_bar)
        if (ams_title_bar != null) {
            id = R.id.ll_redirection
            val ll_redirection = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ll_redirection)
            if (ll_redirection != null) {
                id = R.id.tv_redirection
                val tv_redirection = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_redirection)
                if (tv_redirection != null) {
                    id = R.id.wv_payments
                    val wv_payments = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.wv_payments)
                    if (wv_payments != null) {
                        // The casts assume the layout root is a RelativeLayout and each child has
                        // the listed type; any other type throws ClassCastException.
                        return FragmentPaymentsBinding(
                            view as RelativeLayout,
                            ams_title_bar as AMSTitleBar,
                            ll_redirection as LinearLayout,
                            tv_redirection as TextView,
                            wv_payments as AMSWebView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }


    /**
     * Called once directly by showPaymentWebView and again every time statusPollTimer finishes.
     */
    private fun fetchOrderDetails(){
        try {
            if(ApiData.instance == null){
                ApiData.instance = ApiData()
            }
            // activity!! and apiUrl!! throw when the fragment is detached or the stored config has
            // no order-details URL; the catch below prints the error so a timer-driven fetch
            // cannot crash the screen.
            val apiUrl = ApiData.getDefaultData(activity?.applicationContext!!).api_version_info?.api_ams_wc_get_order_details?.getApiUrl()
            val getOrder = GetOrderDetails();
            // If no order result has arrived yet, orderId is still empty here.
            getOrder.order_id = orderId
            val paymentsViewModel = viewModel
            paymentsViewModel.getOrderDetails(apiUrl!!, getOrder)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Assembles the order from local storage and sends it once through placeOrder; the result
     * arrives in the order observer set up in onViewCreated.
     */
    private fun submitOrder() {
        val default = ApiData.getDefaultData(requireContext())

        // Both URLs are forced non-null although only one is used, so a missing one throws before
        // anything is sent.
        val apiUrl = default.api_version_info?.api_ams_wc_post_create_order?.getApiUrl()!!
        val guestUrl = default.api_version_info?.api_ams_wc_post_create_guest_order?.getApiUrl()!!

        val prefs = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // Stored payment-method JSON; when it is absent or empty the response is null and
        // payment_method and its title are sent as "".
        val paymentMethodResponse = prefs.getString("payment_method_response", "").toString()
        val paymentResponse: PaymentMethodResponse? = if (paymentMethodResponse.isEmpty()) null else Gson().fromJson(paymentMethodResponse, PaymentMethodResponse::class.java)
        var shippingData : Shipping? = ApiData.getLocalShippingData(requireContext())
        var billingData = ApiData.getLocalBillingData(requireContext())
        val shippingMethod = ApiData.getShippingMethodResponse(requireContext())
        var shipping = ShippingMethod()
        // Amount is rounded cost plus rounded tax, as text. An empty cost or tax gives "0" without
        // parsing, and a value such as "abc" throws NumberFormatException in toFloat and also
        // gives "0".
        shippingMethod?.let {
            val ship = it.cost
            val tax = it.tax
            val amount = if (ship.isNotEmpty() && tax.isNotEmpty()) {
                try {
                    (ViewUtils.roundOff(ship.toFloat()) + ViewUtils.roundOff(tax.toFloat())).toString()
                } catch (e: Exception) {
                    "0"
                }
            } else {
                "0"
            }
            val title = it.title
            val method_id = it.method_id
            val id = it.id
            shipping = ShippingMethod(amount, title, method_id, id)

        }
        // Falls back to the billing part of the stored user profile when no local billing data
        // exists.
        if(billingData == null){
            if(ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            billingData = ApiData.getUserProfileData(requireContext())?.billing
        }
        // Same profile fallback for shipping; shippingData may still be null afterwards.
        if(shippingData == null){
            if(ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            shippingData = ApiData.getUserProfileData(requireContext())?.shipping
        }
        // With no shipping data at all, the shipping address is copied from billing, without phone
        // or email.
        if (shippingData == null) {

            if (!billingData?.address_1.isNullOrEmpty()) {
                shippingAddress.put("address_1",billingData?.address_1!!)
            }
            if (!billingData?.address_2.isNullOrEmpty()) {
                shippingAddress.put("address_2",billingData?.address_2!!)
            }
            if (!billingData?.city.isNullOrEmpty()) {
                shippingAddress.put("city",billingData?.city!!)
            }
            if (!billingData?.company.isNullOrEmpty()) {
                shippingAddress.put("company",billingData?.company!!)
            }
            if (!billingData?.country.isNullOrEmpty()) {
                shippingAddress.put("country",billingData?.country!!)
            }
            if (!billingData?.first_name.isNullOrEmpty()) {
                shippingAddress.put("first_name",billingData?.first_name!!)
            }
            if (!billingData?.last_name.isNullOrEmpty()) {
                shippingAddress.put("last_name",billingData?.last_name!!)
            }
            if (!billingData?.postcode.isNullOrEmpty()) {
                shippingAddress.put("postcode",billingData?.postcode!!)
            }
            if (!billingData?.state.isNullOrEmpty()) {
                shippingAddress.put("state",billingData?.state!!)
            }

        }else {

            if (!billingData?.address_1.isNullOrEmpty()) {
                shippingAddress.put("address_1",shippingData.address_1)
            }
            if (!billingData?.address_2.isNullOrEmpty()) {
                shippingAddress.put("address_2",shippingData.address_2)
            }
            if (!billingData?.city.isNullOrEmpty()) {
                shippingAddress.put("city",shippingData.city)
            }
            if (!billingData?.company.isNullOrEmpty()) {
                shippingAddress.put("company",shippingData.company)
            }
            if (!billingData?.country.isNullOrEmpty()) {
                shippingAddress.put("country",shippingData.country)
            }
            if (!billingData?.first_name.isNullOrEmpty()) {
                shippingAddress.put("first_name",shippingData.first_name)
            }
            if (!billingData?.last_name.isNullOrEmpty()) {
                shippingAddress.put("last_name",shippingData.last_name)
            }
            if (!billingData?.postcode.isNullOrEmpty()) {
                shippingAddress.put("postcode",shippingData.postcode)
            }
            if (!billingData?.state.isNullOrEmpty()) {
                shippingAddress.put("state",shippingData.state)
            }

        }

        // Each non-empty billing field, phone and email included, goes into billingAddress; empty
        // or null fields are left out rather than sent blank.
        if (!billingData?.address_1.isNullOrEmpty()) {
            billingAddress.put("address_1",billingData?.address_1!!)
        }
        if (!billingData?.address_2.isNullOrEmpty()) {
            billingAddress.put("address_2",billingData?.address_2!!)
        }
        if (!billingData?.city.isNullOrEmpty()) {
            billingAddress.put("city",billingData?.city!!)
        }
        if (!billingData?.company.isNullOrEmpty()) {
            billingAddress.put("company",billingData?.company!!)
        }
        if (!billingData?.country.isNullOrEmpty()) {
            billingAddress.put("country",billingData?.country!!)
        }
        if (!billingData?.first_name.isNullOrEmpty()) {
            billingAddress.put("first_name",billingData?.first_name!!)
        }
        if (!billingData?.last_name.isNullOrEmpty()) {
            billingAddress.put("last_name",billingData?.last_name!!)
        }
        if (!billingData?.postcode.isNullOrEmpty()) {
            billingAddress.put("postcode",billingData?.postcode!!)
        }
        if (!billingData?.state.isNullOrEmpty()) {
            billingAddress.put("state",billingData?.state!!)
        }
        if (!billingData?.phone.isNullOrEmpty()) {
            billingAddress.put("phone",billingData?.phone!!)
        }
        if (!billingData?.email.isNullOrEmpty()) {
            billingAddress.put("email",billingData?.email!!)
        }
        // Always appended, even as a default ShippingMethod when no method is stored; it is only
        // sent when the stored method has a title.
        shippingMethods.add(shipping)
        // Appends every list that shippingCoupons emits, so several emissions accumulate in
        // coupons.
        orderViewModel.value.shippingCoupons.observe(viewLifecycleOwner) {
            coupons.addAll(it)
        }

        val cartProducts = ApiData.getCartProducts(requireContext())

        // One line item per cart product. An id of 0 means product_id is taken from variationId,
        // which must be a String for the cast to succeed, or "" when it is null.
        for (i in 0 until cartProducts.size) {
            val productItem = ProductItems()
            if(cartProducts[i].id == 0){
                productItem.product_id = if (cartProducts[i].variationId != null) cartProducts[i].variationId as String else ""
            }else {
                productItem.product_id = cartProducts[i].id.toString()
            }
            productItem.quantity = cartProducts[i].quantity.toInt()
            productItems.add(productItem)
        }


        val sharedPrefs = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // Decides between the logged-in URL with an auth header and the guest URL with none.
        val isLoggedIn = sharedPrefs.getBoolean("isLoggedIn", false)

        orderPayload["customer_id"] = default.user_id.toString()
        orderPayload["payment_method"] = paymentResponse?.id ?: ""
        orderPayload["payment_method_title"] = paymentResponse?.method_title ?: ""
        orderPayload["currency"] = default.currency.toString()
        orderPayload["shipping"] = shippingAddress
        orderPayload["billing"] = billingAddress
        if(shippingMethod?.title != null){
            orderPayload["shipping_lines"] = shippingMethods
        }
        orderPayload["line_items"] = productItems

        // coupon_lines is always present in the payload, as an empty list when there are no
        // coupons.
        if(coupons.isNotEmpty()) {
            orderPayload["coupon_lines"] = coupons
        }else {
            orderPayload["coupon_lines"] = ArrayList<Coupons>()
        }

        // A status is only sent when the order_status argument supplied one.
        if(orderStatus.isNotEmpty()){
            orderPayload["status"] = orderStatus
        }

        if (isLoggedIn) {
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val loginData2 = ApiData.getLoginData(requireContext())
            // Header is token type and token separated by a space, such as "Bearer abc123";
            // without login data the template yields "null null".
            viewModel.placeOrder(apiUrl, "" + loginData2?.token_type + " " + loginData2?.access_token, orderPayload)

        }else {
            viewModel.placeOrder(guestUrl, "", orderPayload)
        }
        // Cash on delivery redirects as success at once, without waiting for the order result. The
        // comparison ignores case, so "COD" also matches, and a null id never matches.
        if(paymentResponse?.id.equals("cod", true)) {
            showRedirection(true)
        }
    }

   

    /**
     * success is handed to DelayedNavigationRunnable, which runs after the notice has shown.
     */
    private fun showRedirection(success : Boolean) {
        if (binding.llRedirection.visibility == View.VISIBLE) return // once: cash on delivery redirects before its order's page polls
        // The countdown is cancelled before the title text is cleared, so no later tick can write
        // it back.
        countdownTimer.cancel()
        statusPollTimer.cancel()
        binding.amsTitleBar.setOtherText("")
        redirectTimer.start()
        // Removing the paymentResult observers means fetch results that arrive during the notice
        // can neither redirect again nor restart polling.
        viewModel.paymentResult.removeObservers(viewLifecycleOwner)
        binding.llRedirection.visibility = View.VISIBLE
        // The 5000 ms delay matches redirectTimer, so navigation happens as the on-screen count
        // runs out.
        Handler(Looper.getMainLooper()).postDelayed(DelayedNavigationRunnable(this,success), 5000)
    }

    private fun showPaymentWebView(url : String) {
        binding.wvPayments.visibility = View.VISIBLE
        val webView = binding.wvPayments
        val config: WebViewConfig = WebViewConfig()
        config.showAppHeader = "0"
        webView.setConfig(config)
        webView.setStatusHeight(0f)
        webView.loadUrl(url)
        webView.setHeaderVisibility(View.GONE, false)
        // Both timers start, then one fetch runs at once, so the first status check does not wait
        // ten seconds.
        countdownTimer.start()
        statusPollTimer.start()
        fetchOrderDetails()
    }

    fun onWebViewLoaded() = Unit

    fun onWebUrlChanged(url: String?) {

    }

    /**
     * Asks before leaving a payment in progress. The dialog cannot be cancelled, so only Yes or No
     * closes it; Yes hands the pressed button to LeftButtonDialogListener.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(resources.getString(R.string.cancelTransac))
        builder.setTitle("Alert !")
        builder.setCancelable(false)
        builder.setPositiveButton("Yes", LeftButtonDialogListener(this, leftButton))
        builder.setNegativeButton("No", DialogDismissListener())
        val alert = builder.create()
        alert.show()
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {

    }

    /**
     * All three timers stop when the screen pauses; this method cancels nothing else.
     */
    override fun onPause() {
        super.onPause()
        countdownTimer.cancel()
        statusPollTimer.cancel()
        redirectTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        try {
            // order_status is read first so it is already set when submitOrder builds the payload.
            if(bundle?.containsKey("order_status") == true){
                orderStatus = bundle.getString("order_status") ?: ""
            }
            // A null bundle makes bundle!! throw, and the catch then submits a new order, so with
            // no arguments a new order is placed.
            if (bundle!!.containsKey("from_my_order")) {
                val fromMyOrder = bundle.getBoolean("from_my_order")
                val url = bundle.getString("payment_url")
                if (fromMyOrder) {
                    // If from_my_order is true but payment_url is missing, url!! throws and the
                    // catch places a new order instead.
                    showPaymentWebView(url!!)
                }else {
                    submitOrder()
                }
            }else {
                submitOrder()
            }
        } catch (e: Exception) {
            submitOrder()
        }

        viewModel.run {

            order.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // A successful result must carry data; the id is kept for
                        // fetchOrderDetails.
                        orderId = result.data!!.id.toString()
                        // The cart is emptied as soon as the server accepts the order, before any
                        // payment has happened.
                        ApiData.clearCartProducts(requireContext())
                        loadingViewModel.value.isFavorite.value = true
                        orderViewModel.value.showLoading()
                        if(orderStatus.isNotEmpty()) {
                            showRedirection(true)
                        }else {
                            // cancelled or failed redirects as failure; procesing, completed or
                            // processing opens the payment page.
                            if (result.data.status.equals("cancelled") || result.data.status.equals("failed")) {
                                showRedirection(false)
                            }else if (result.data.status.equals("procesing") || result.data.status.equals("completed") || result.data.status.equals("processing")) {
                                showPaymentWebView(result.data.order_checkout_payment_url!!)
                            }else {
                                if (result.data.date_paid == null && result.data.date_paid.equals("")) {
                                    if(result.data.payment_method != "") {
                                        if (result.data.payment_method.contains("bacs", true) || result.data.payment_method.contains("cod", true) || result.data.payment_method.contains("cheque", true)) {
                                            if(result.data.status == "on_hold") {
                                                showPaymentWebView(result.data.order_checkout_payment_url!!)
                                            }else {
                                                showRedirection(true)
                                            }
                                        } else {
                                            showPaymentWebView(result.data.order_checkout_payment_url!!)
                                        }
                                    }
                                } else {
                                    showPaymentWebView(result.data.order_checkout_payment_url!!)
                                }
                            }
                        }
                    }

                    is ApiResult.Error -> {
                        // The error is only shown as a toast; the order is not retried and the
                        // screen stays as it is.
                        ToastUtils.error(requireContext(),resources.getString(R.string.plsTry)).show()
                    }

                    else -> {
                        ToastUtils.error(requireContext(),resources.getString(R.string.plsTry)).show()
                    }
                }
            }
        }

        // The right button is set to OTHER_TEXT so the title bar has a text area for the
        // countdown.
        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setRightButton(AMSTitleBar.RightButton.OTHER_TEXT)
        // Each countdown tick published by countdownTimer is shown in the title bar.
        pendingMessages.observe(viewLifecycleOwner) {
            binding.amsTitleBar.setOtherText(it)
        }
        // Handles order-status fetch results while the payment page is open; showRedirection
        // removes this observer.
        viewModel.paymentResult.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    // With a preset order status any success ends the flow: the cart is cleared,
                    // the flags are set and the screen redirects as success.
                    if(orderStatus.isNotEmpty()){
                        ApiData.clearCartProducts(requireContext())
                        loadingViewModel.value.isFavorite.value = true
                        orderViewModel.value.showLoading()
                        showRedirection(true)
                    }else {
                        // cancelled or failed redirects as failure and procesing, completed or
                        // processing redirects as success; other statuses mostly restart
                        // statusPollTimer for another fetch ten seconds later.
                        val orderResponse = parseOrderResponse(it.data)
                        if (orderResponse.status.equals("cancelled") || orderResponse.status.equals("failed")) {
                            showRedirection(false)
                        } else if (orderResponse.status.equals("procesing") || orderResponse.status.equals("completed") || orderResponse.status.equals("processing")) {
                            showRedirection(true)
                        } else {
                            if (orderResponse.date_paid == null && orderResponse.date_paid.equals("")) {
                                if (orderResponse.payment_method != "") {
                                    if (orderResponse.payment_method.contains("bacs", true) || orderResponse.payment_method.contains("cod", true) || orderResponse.payment_method.contains("cheque", true)) {
                                        if (orderResponse.status == "on_hold") {
                                            statusPollTimer.start()
                                        } else {
                                            showRedirection(true)
                                        }

                                    } else {
                                        statusPollTimer.start()
                                    }
                                }
                            } else {
                                statusPollTimer.start()
                            }
                        }
                    }
                }

                is ApiResult.Error -> {
                    // Polling is not restarted on an error, so unless another redirect comes
                    // first, the five-minute countdown ending redirects as failure.
                    ToastUtils.error(requireContext(),resources.getString(R.string.plsTry)).show()
                }

                else -> {
                    ToastUtils.error(requireContext(),resources.getString(R.string.plsTry)).show()
                }
            }
        }
    }



    companion object {
        const val DEFAULT_CODE = 0



    }
}
