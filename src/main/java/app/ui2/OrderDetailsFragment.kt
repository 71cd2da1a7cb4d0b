/*
 * Shows one order's details in a screen fragment. The data comes from the order response held in
 * an activity-scoped view model. The fragment registers its own back handling when created. Once
 * the view exists, it sets the title bar and observes that response. Each emission fills the order
 * header, date, line item list, billing and shipping blocks, customer note and the amount
 * breakdown.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.LineItemsAdapter
import app.api.ApiRepository
import app.ui.core.BaseFragment
import app.binding.OrderDetailsBinding
import titlebar.TitleBarListener
import app.repository.MyOrdersRepository
import app.rating.formatPriceWithSettings
import app.vallerel.viewmodel.CategoryProductsViewModel
import app.vallerel.viewmodel.OrderCreateViewModel
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Its base class is parameterised with a category products view model and an orders repository,
 * but the displayed order comes only from viewModel2.
 */
class OrderDetailsFragment :
    BaseFragment<CategoryProductsViewModel, OrderDetailsBinding, MyOrdersRepository>(),
    TitleBarListener {

    companion object {
        const val initialPosition = 0
    }

    /**
     * activityViewModels scopes this to the host activity, so every fragment of that activity gets
     * the same instance and the same orderResponse.
     */
    val viewModel2: OrderCreateViewModel by activityViewModels()

    /**
     * This is assigned only when an order has line items. Reading it before any such emission
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: LineItemsAdapter

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): OrderDetailsBinding {
        return OrderDetailsBinding.inflate(inflater, parent, false)
    }

    override fun createRepository(): MyOrdersRepository {
        return MyOrdersRepository(remoteDataSource.buildApi())
    }

    override fun getViewModelClass(): Class<CategoryProductsViewModel> {
        return CategoryProductsViewModel::class.java
    }

    override fun onLeftButtonClick(buttonType: AMSTitleBar.LeftButton) {
        setTitleBarFragment(buttonType, this)
    }

    override fun onRightButtonClick(menuType: AMSTitleBar.RightButton) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this as lifecycle owner removes the callback when the fragment is destroyed.
        // Enabled is true, so while the fragment is active it handles back instead of the activity
        // default.
        this.activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // Inside HomeActivity the activity's own removeFragment is used; any other
                    // host pops the fragment manager back stack. Any exception, including
                    // requireActivity on a detached fragment, is only printed.
                    if (this@OrderDetailsFragment.requireActivity() is HomeActivity) {
                        (this@OrderDetailsFragment.requireActivity() as HomeActivity).removeFragment(
                            this@OrderDetailsFragment
                        )
                    } else this@OrderDetailsFragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.setTitleBarListener(this)
        val titleBar = getResources().getString(R.string.myOrdersDetails)
        binding.titleBar.setTitleBarHeading(titleBar)
        // This observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is attached again if the view is recreated.
        viewModel2.orderResponse.observe(viewLifecycleOwner, { data ->
            binding.tvOrderIdNumber.text = "#" + data.id
            binding.tvPaymentStatusText.text = data.status ?: ""
            // Any status other than exactly "completed", including null, turns the status text
            // red.
            if (data.status != "completed")
                binding.tvPaymentStatusText.setTextColor(
                    this@OrderDetailsFragment.requireContext()
                        .getColor(R.color.my_red)
                )
            try {
                // The input pattern has no zone or fraction, so a value with extra characters
                // after the seconds still parses, while a null date_created becomes the text
                // "null" and fails to parse. On failure the catch only prints, and the date view
                // keeps its previous text.
                val dateString = data.date_created.toString()
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val date: Date? = simpleDateFormat.parse(dateString)
                // The output is the day without padding, then the full month name in the default
                // locale, the year, then 24-hour time.
                val sdf: DateFormat = SimpleDateFormat("d MMMM yyyy, HH:mm")
                val result: String = sdf.format(date!!)
                binding.tvDateText.text = result
            } catch (e: java.lang.Exception) {
                print("-------Date Exception in MyOrdersAdapter--------")
            }
            binding.tvPaymentMethodText.text = data.payment_method_title ?: ""
            // A null or empty list leaves the recycler view's previous adapter, if any, in place.
            // currency_symbol!! throws if the symbol is null while items exist.
            if (!data.line_items.isNullOrEmpty()) {
                val paymentList = data.line_items!!
                mAdapter =
                    LineItemsAdapter(paymentList, requireContext(), data.currency_symbol!!)
                with(binding.rvProductDetails) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@OrderDetailsFragment.mAdapter
                }
            }
            // Blocks are separated by blank lines, and optional fields are added only when
            // non-empty. The address is one line of six space-joined parts, added only if
            // address_1 is non-empty.
            if (data.billing != null) {
                var billingString: String = ""
                billingString += data.billing?.first_name + " "
                billingString += data.billing?.last_name + "\n\n"
                if (!data.billing?.company.isNullOrEmpty())
                    billingString += data.billing?.company + "\n\n"
                if (!data.billing?.email.isNullOrEmpty())
                    billingString += data.billing?.email + "\n\n"
                if (!data.billing?.phone.isNullOrEmpty())
                    billingString += data.billing?.phone + "\n\n"
                if (!data.billing?.address_1.isNullOrEmpty())
                    billingString += data.billing?.address_1 + " " + data.billing?.address_2 + " " +
                            data.billing?.city + " " + data.billing?.state + " " + data.billing?.country + " " + data.billing?.postcode
                binding.tvBillingDetailsText.text = billingString
            }
            if (data.shipping != null) {
                var shippingString: String = ""
                shippingString += data.shipping?.first_name + " "
                shippingString += data.shipping?.last_name + "\n\n"
                if (!data.shipping?.company.isNullOrEmpty())
                    shippingString += data.shipping?.company + "\n\n"
                // Phone and address are taken from the billing details
                shippingString += data.billing?.phone + "\n\n"
                if (!data.shipping?.address_1.isNullOrEmpty())
                    shippingString += data.billing?.address_1 + " " + data.billing?.address_2 + " " +
                            data.billing?.city + " " + data.billing?.state + " " + data.billing?.country + " " + data.billing?.postcode
                binding.tvShippingDetailsText.text = shippingString
            }
            // An empty or null note hides the whole note container instead of showing empty text.
            if (data.customer_note.isNullOrEmpty()) {
                binding.rlOrderNote.visibility = View.GONE
            } else binding.tvOrderNotesText.text = data.customer_note
            // Subtotal is the order total without shipping, tax and discount
            var subTotal = 0.0
            // Worked example: total 110, shipping 10, tax 5 and discount 5 give 110 - 10 - 5 + 5 =
            // 100.0. A missing field counts as zero, but a non-numeric string throws
            // NumberFormatException here, and nothing in the observer catches it.
            if (!data.total.isNullOrEmpty())
                subTotal = data.total?.toDouble()!!
            if (!data.shipping_total.isNullOrEmpty())
                subTotal -= data.shipping_total?.toDouble()!!
            if (!data.total_tax.isNullOrEmpty())
                subTotal -= data.total_tax?.toDouble()!!
            if (!data.discount_total.isNullOrEmpty())
                subTotal += data.discount_total?.toDouble()!!
            val settings = ApiData.getSettingsData(this@OrderDetailsFragment.requireContext())
            // Only the subtotal goes through the settings-based price formatter, with the currency
            // symbol first decoded from HTML. settings!! requires stored settings to exist.
            binding.tvSubtotalAmount.text = formatPriceWithSettings(
                subTotal.toString(),
                settings!!,
                android.text.Html.fromHtml(data.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT)
                    .toString()
            )
            // These four amounts show the raw symbol text joined to the unformatted strings from
            // the response, so a null part appears as "null".
            binding.tvDiscountAmount.text = data.currency_symbol + data.discount_total
            binding.tvShippingAmount.text = data.currency_symbol + data.shipping_total
            binding.tvTaxAmount.text = data.currency_symbol + data.total_tax
            binding.tvTotalAmount.text = data.currency_symbol + data.total
        })
    }
}
