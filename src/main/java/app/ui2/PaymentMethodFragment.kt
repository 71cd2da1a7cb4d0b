/*
 * Lists the store's payment gateways for the current shipping method and records the one the user
 * picks. On view creation it builds the gateway URL from stored default data, adds the saved
 * shipping method as a query parameter and asks the view model to fetch. The observed result fills
 * paymentMethods and hands the enabled entries, styled from the app theme, to the compose view. A
 * selection reported by that view is saved to shared preferences and opens the payments screen.
 * Back presses, from the device or the title bar, remove this fragment.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import app.binding.PaymentMethodBinding
import app.config.AppConfigHolder
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.payments.PaymentOption
import app.payments.PaymentOptionsConfig
import app.payments.PaymentSelectListener
import app.repository.ApiRepository3
import titlebar.TitleBarListener
import app.ui.core.BaseFragment
import toast.ToastUtils
import app.vallerel.viewmodel.PaymentsViewModel
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.payments.PaymentMethodResponse
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.button.AMSButtonView
import com.obvomex.baselibrary.payments.AMSPaymentsComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

/**
 * Serves as title bar listener and payment selection listener for its own views; the refresh,
 * right-button, message and retry callbacks do nothing.
 */
class PaymentMethodFragment :
    BaseFragment<PaymentsViewModel, PaymentMethodBinding, ApiRepository3>(),
    TitleBarListener, PaymentSelectListener {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Holds the last response whose id matched a chosen option; it is not cleared before a new
     * search.
     */
    var selectedPaymentMethod: PaymentMethodResponse? = null

    /**
     * Keeps every fetched response, disabled ones included, so a shown option's id can be mapped
     * back to its response; each Success result appends without clearing.
     */
    val paymentMethods = ArrayList<PaymentMethodResponse>()

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createRepository(): ApiRepository3 {
        return ApiRepository3(remoteDataSource.buildApi())
    }

    override fun getViewModelClass(): Class<PaymentsViewModel> {
        return PaymentsViewModel::class.java
    }

    /**
     * Each required child is looked up in order, and missingId is set to the view about to be
     * looked up, so the exception names the first one absent: if the title bar exists but the
     * checkout button does not, the message names btn_checkout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentMethodBinding {
        val view = inflater.inflate(R.layout.fragment_payment_method, container, false)
        // Id of the first child view that could not be found
        var missingId = R.id.ams_title_bar
        val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ams_title_bar) as AMSTitleBar?
        if (title != null) {
            missingId = R.id.btn_checkout
            val button = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.btn_checkout) as AMSButtonView?
            if (button != null) {
                missingId = R.id.payment_methods_compose_view
                val composeView =
                    androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.payment_methods_compose_view) as AMSPaymentsComposeView?
                if (composeView != null) {
                    missingId = R.id.progress_bar
                    val progressBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
                    if (progressBar != null) {
                        return PaymentMethodBinding(view as RelativeLayout, title, button, composeView, progressBar)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setTitleBarHeading(binding.titleBar.resources.getString(R.string.paymentopt))
        binding.paymentMethodsComposeView.setListener(this)

        // The !! makes view creation throw when the default data has no payment gateway endpoint.
        val paymentMethodsApiUrl =
            ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_payment_gateways?.getApiUrl()!!

        val shippingMethodResponse = ApiData.getShippingMethodResponse(requireContext())
        // With no stored shipping method, both parts become the text null, giving
        // shipping_method=null:null.
        val cartId = "shipping_method=${shippingMethodResponse?.method_id}:${shippingMethodResponse?.id}"


        viewModel.fetchPaymentMethods(paymentMethodsApiUrl + "?" + cartId)
        // The observer is tied to viewLifecycleOwner, so results reach it only while the view is
        // active.
        viewModel.paymentMethods.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    paymentMethods.addAll(result.data)
                    val paymentOptions = ArrayList<PaymentOption>()
                    // Each response becomes an option with its id as text and its title with HTML
                    // markup stripped; only enabled methods are shown.
                    for (dp in result.data) {
                        val option = PaymentOption()
                        option.id = dp.id.toString()
                        option.title = Html.fromHtml(dp.title ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
                        if (dp.enabled == true) {
                            paymentOptions.add(option)
                        }
                    }
                    val config = PaymentOptionsConfig()
                    // The button colour stays null when any link in the theme chain is missing;
                    // the text colour takes only the first colour stop and stays unset when there
                    // are none.
                    config.buttonColor = AppConfigHolder.defaultData?.theme?.base_style?.button_color_object?.app_data
                        ?.let { AppConfigHolder.toColorSpec(it) }
                    AppConfigHolder.defaultData?.theme?.base_style?.button_text_color_object?.let {
                        val colors = AppConfigHolder.toColorSpec(it.app_data).colorStops
                        if (!colors.isNullOrEmpty()) {
                            config.textColors = colors.first()
                        }
                    }
                    config.buttonLabel = resources.getString(R.string.continue_)
                    binding.paymentMethodsComposeView.showPaymentOptions(
                        paymentOptions, config
                    )
                }
                is ApiResult.Error -> {
                    // Errors and any other result state show the same generic toast, and the
                    // progress bar stays visible in both cases.
                    ToastUtils.error(
                        requireContext(),
                        "Please try again later!"
                    ).show()
                }
                else -> {
                    ToastUtils.error(
                        requireContext(),
                        "Please try again later!"
                    ).show()
                }
            }
        }
    }

    override fun onRefresh() {
    }

    override fun onLeftButtonClick(item: AMSTitleBar.LeftButton) {
        // Going through the dispatcher means this reaches the back callback registered in
        // onCreate.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onRightButtonClick(item: AMSTitleBar.RightButton) {
    }

    override fun onMessage(message: String) {
    }

    override fun onRetry() {
    }

    /**
     * Maps the chosen option back to its full response by id, saves it as JSON, then opens
     * PaymentsFragment; with no match ever found, the checkout button plays an error animation
     * instead.
     */
    override fun onPaymentMethodSelected(option: PaymentOption) {
        for (method in paymentMethods) {
            if (method.id == option.id) {
                selectedPaymentMethod = method
            }
        }
        if(selectedPaymentMethod == null) {
            val errorAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.error_animation)
            binding.checkoutButton.startAnimation(errorAnimation)
        }else{
            val context = requireContext()
            val paymentMethodJson = Gson().toJson(selectedPaymentMethod!!)
            // Mode 0 is Context.MODE_PRIVATE; the saved JSON goes under the
            // payment_method_response key.
            val editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
            editor.putString("payment_method_response", paymentMethodJson)
            // apply() commits to memory at once and writes to disk in the background, so the next
            // screen can read the value straight away.
            editor.apply()
            showInHomeActivity(PaymentsFragment())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as owner keeps the callback active only while the
        // fragment is started and drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Removes itself through HomeActivity when hosted there, otherwise pops the
                    // activity's back stack; any exception, such as requireActivity after detach,
                    // is printed and swallowed.
                    try {
                        if (requireActivity() is HomeActivity) {
                            val homeActivity = requireActivity() as HomeActivity
                            homeActivity.removeFragment(this@PaymentMethodFragment)
                        } else {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }
}
