/*
 * Runs one click listener for several screens and views, picking its behaviour from an integer
 * case id fixed at construction and casting the untyped target to the type that case expects. Case
 * 1 does most of the work. It hides the keyboard and validates the billing fields, and sometimes
 * the shipping fields. It then turns the entered country and state names into codes, saves billing
 * and shipping data locally, sets two view-model flags and opens the additional-fields screen. Any
 * failed check shows an error toast and returns before anything is saved. The other cases set
 * flags and navigate, store a blog view style, lower a product quantity, or forward to a side-menu
 * or title-bar listener.
 */
package app.ui2

import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.countries.State
import app.vallerel.android.network.models.userProfile.Billing
import app.vallerel.android.network.models.userProfile.Shipping
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import toast.ToastUtils

/**
 * The caseId decides which type target is cast to in onClick, so each id must be paired with its
 * matching target: 0 AddressFragment, 1 CheckoutFieldEditorFragment, 2 BlogListFragment2, 3
 * ProductDetailsFragment, 4 AMSSideMenuView, and any other id AMSTitleBar. A mismatch throws
 * ClassCastException when the click happens.
 */
internal class ViewClickListener(
    private val target: Any,
    private val caseId: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is not used; all state is read from target.
     */
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                val fragment = target as AddressFragment
                // Submitting is true only when the create-account panel is visible and the account
                // box is checked; processing uses the update-account panel in the same way. Both
                // flags are written before the new screen is shown.
                fragment.viewModel4.value.isSubmitting.value =
                    fragment.binding.clCreateAccount.visibility == View.VISIBLE &&
                            fragment.accountChecked
                fragment.viewModel4.value.isProcessing.value =
                    fragment.binding.clUpdateAccount.visibility == View.VISIBLE &&
                            fragment.accountChecked

                fragment.showInHomeActivity(AdditionalFieldsFragment())
            }
            1 -> {
                val fragment = target as CheckoutFieldEditorFragment
                // The keyboard is hidden first, and only when both the fragment's view and its
                // activity exist; otherwise this step is skipped and validation still runs.
                val view = fragment.view
                if (view != null) {
                    fragment.activity?.let { activity ->
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            view.windowToken,
                            0
                        )
                    }
                }
                // A null billing list counts as an error: the else branch shows a generic toast
                // and returns. That is why the billing loop further down reads this list with !!
                // and no null check.
                if (fragment.checkoutFields.checkout_billing_fields != null) {
                    fragment.checkoutFields.checkout_billing_fields!!.forEach {
                        // Disabled fields skip both the required check and the validate rules;
                        // return@forEach only moves on to the next field.
                        if (!it.enabled) {
                            return@forEach
                        }
                        // A required field with null or empty input ends the whole click. Because
                        // forEach is inline, this bare return leaves onClick, so nothing is saved
                        // and no navigation happens.
                        if (it.required && (it.userInput.isNullOrEmpty())) {
                            ToastUtils.error(
                                fragment.requireContext(),
                                "${it.getCustomField(fragment.requireContext()).fieldName}${
                                    fragment.requireContext().getString(
                                        app.vallerel.android.R.string.is_required
                                    )
                                }"
                            ).show()
                            return
                        }
                        // Each validate entry is compared case-insensitively against phone, email
                        // and number; any other entry falls through the when and is ignored.
                        it.validate?.forEach { value ->
                            when {
                                value.equals("phone", true) -> {
                                    // Null input fails as well; for example, a 15-character number
                                    // is rejected.
                                    val phoneLength = it.userInput?.length
                                    // a phone number needs 6 to 14 characters
                                    if (phoneLength == null || phoneLength !in 6 until 15) {
                                        ToastUtils.error(
                                            fragment.requireContext(),
                                            fragment.requireContext().getString(
                                                app.vallerel.android.R.string.invalid_checkout_field,
                                                it.getCustomField(fragment.requireContext()).fieldName
                                            )
                                        ).show()
                                        return
                                    }
                                }
                                value.equals("email", true) -> {
                                    // Null input becomes the text null through toString, which
                                    // does not match the email pattern, so a missing value fails
                                    // here.
                                    if (!Patterns.EMAIL_ADDRESS.matcher(it.userInput.toString()).matches()) {
                                        ToastUtils.error(
                                            fragment.requireContext(),
                                            fragment.requireContext().getString(
                                                app.vallerel.android.R.string.invalid_checkout_field,
                                                it.getCustomField(fragment.requireContext()).fieldName
                                            )
                                        ).show()
                                        return
                                    }
                                }
                                value.equals("number", true) -> {
                                    // all returns true for an empty string, so empty input passes;
                                    // null input gives null, which is not true, so it fails. For
                                    // example, 12a4 fails on the letter.
                                    if (it.userInput?.all { char -> char.isDigit() } != true) {
                                        ToastUtils.error(
                                            fragment.requireContext(),
                                            fragment.requireContext().getString(
                                                app.vallerel.android.R.string.invalid_checkout_field,
                                                it.getCustomField(fragment.requireContext()).fieldName
                                            )
                                        ).show()
                                        return
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.error(
                        fragment.requireContext(),
                        fragment.getString(app.vallerel.android.R.string.some_error_occured)
                    ).show()
                    return
                }
                // Shipping fields are checked only for presence, with no validate rules, and only
                // when the shipping label is visible and shipToBilling is set.
                if (fragment.shippingLabelVisible && fragment.shipToBilling) {
                    fragment.checkoutFields.checkout_shipping_fields?.forEach {
                        if (it.required && (it.userInput.isNullOrEmpty())) {
                            ToastUtils.error(
                                fragment.requireContext(),
                                "${it.getCustomField(fragment.requireContext()).fieldName}${
                                    fragment.requireContext().getString(
                                        app.vallerel.android.R.string.is_required
                                    )
                                }"
                            ).show()
                            return
                        }
                    }
                }
                // Each value starts empty, so a field name missing from the list is sent as an
                // empty string.
                var billingFirstName = ""
                var billingLastName = ""
                var billingCompany = ""
                var billingAddressLine1 = ""
                var billingAddressLine2 = ""
                var billingCity = ""
                var billingCountryCode = ""
                var billingState = ""
                var billingPostcode = ""
                var billingPhone = ""
                var billingEmail = ""
                // Starts as an empty list, so a billing_state seen before billing_country keeps
                // its typed text instead of being turned into a state code.
                var stateList: ArrayList<State>? = arrayListOf()
                // Not filtered by enabled, so disabled fields that hold input still supply their
                // values.
                for (i in 0 until fragment.checkoutFields.checkout_billing_fields!!.size) {
                    val checkoutField = fragment.checkoutFields.checkout_billing_fields!![i]
                    if (checkoutField.field_name == "billing_first_name") {
                        billingFirstName = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "billing_last_name") {
                        billingLastName = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "billing_company") {
                        billingCompany = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "billing_country") {
                        // The entered country name is matched case-insensitively, for example
                        // india matches India, and that country's code and state list are kept.
                        // first throws NoSuchElementException when no name matches.
                        val selectedCountry = ApiData.getAllCountries(
                            fragment.requireContext()
                        ).first { country ->
                            country.name.equals(checkoutField.userInput, true)
                        }
                        billingCountryCode = selectedCountry.code
                        stateList = selectedCountry.states as ArrayList<State>?
                    }
                    if (checkoutField.field_name == "billing_address_1") {
                        billingAddressLine1 = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "billing_address_2") {
                        billingAddressLine2 = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "billing_city") {
                        billingCity = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "billing_state") {
                        // The state name becomes a code only when the chosen country has states;
                        // with an empty list the typed text is kept as it is. The code lookup
                        // depends on billing_country coming earlier in the list.
                        if (stateList?.isNotEmpty()!!) {
                            billingState = stateList!!.first { state ->
                                state.name.equals(checkoutField.userInput, true)
                            }.code
                        } else {
                            billingState = checkoutField.userInput ?: ""
                        }
                    }
                    if (checkoutField.field_name == "billing_postcode") {
                        billingPostcode = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "billing_phone") {
                        billingPhone = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "billing_email") {
                        billingEmail = checkoutField.userInput ?: ""
                    }
                }
                var shippingFirstName = ""
                var shippingLastName = ""
                var shippingCompany = ""
                var shippingAddressLine1 = ""
                var shippingAddressLine2 = ""
                var shippingCity = ""
                var shippingCountry = ""
                var shippingState = ""
                var shippingPostcode = ""
                var stateListShipping: ArrayList<State>? = arrayListOf()
                // Works like the billing loop, but runs whether or not the shipping check above
                // ran, and skips empty country and state inputs.
                for (k in 0 until fragment.checkoutFields.checkout_shipping_fields!!.size) {
                    val checkoutField =
                        fragment.checkoutFields.checkout_shipping_fields!![k]
                    if (checkoutField.field_name == "shipping_first_name") {
                        shippingFirstName = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "shipping_last_name") {
                        shippingLastName = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "shipping_company") {
                        shippingCompany = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "shipping_country") {
                        // An empty country leaves shippingCountry empty and the state list empty,
                        // so the shipping state then keeps its typed text. filter(...)[0] throws
                        // IndexOutOfBoundsException when no name matches.
                        if (!checkoutField.userInput.isNullOrEmpty()) {
                            val selectedCountry = ApiData.getAllCountries(
                                fragment.requireContext()
                            ).filter { country ->
                                country.name.equals(checkoutField.userInput, true)
                            }[0]
                            shippingCountry = selectedCountry.code
                            stateListShipping = selectedCountry.states as ArrayList<State>?
                        }
                    }
                    if (checkoutField.field_name == "shipping_address_1") {
                        shippingAddressLine1 = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "shipping_address_2") {
                        shippingAddressLine2 = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "shipping_city") {
                        shippingCity = checkoutField.userInput ?: ""
                    }
                    if (checkoutField.field_name == "shipping_state") {
                        // Empty state input leaves shippingState as the empty string.
                        if (!checkoutField.userInput.isNullOrEmpty()) {
                            if (stateListShipping?.isNotEmpty()!!) {
                                shippingState = stateListShipping!!.first { state ->
                                    state.name.equals(checkoutField.userInput, true)
                                }.code
                            } else {
                                shippingState = checkoutField.userInput ?: ""
                            }
                        }
                    }
                    if (checkoutField.field_name == "shipping_postcode") {
                        shippingPostcode = checkoutField.userInput ?: ""
                    }
                }
                // Billing carries email and phone; the Shipping object below has neither.
                val billing = Billing(
                    address_1 = billingAddressLine1,
                    address_2 = billingAddressLine2,
                    city = billingCity,
                    company = billingCompany,
                    country = billingCountryCode,
                    email = billingEmail,
                    first_name = billingFirstName,
                    last_name = billingLastName,
                    phone = billingPhone,
                    postcode = billingPostcode,
                    state = billingState
                )
                val shipping = Shipping(
                    address_1 = shippingAddressLine1,
                    address_2 = shippingAddressLine2,
                    city = shippingCity,
                    company = shippingCompany,
                    country = shippingCountry,
                    first_name = shippingFirstName,
                    last_name = shippingLastName,
                    postcode = shippingPostcode,
                    state = shippingState
                )
                // Both records are stored locally only after every check above has passed, and
                // before the flags are set and the next screen opens.
                ApiData.saveLocalBillingData(fragment.requireContext(), billing)
                ApiData.saveLocalShippingData(fragment.requireContext(), shipping)

                // Submitting depends on the header layout being visible and processing on the
                // footer layout being visible, each combined with updateAccountVisible.
                fragment.checkoutViewModel.isSubmitting.value =
                    fragment.binding.headerLayout.visibility == View.VISIBLE &&
                            fragment.updateAccountVisible
                fragment.checkoutViewModel.isProcessing.value =
                    fragment.binding.footerLayout.visibility == View.VISIBLE &&
                            fragment.updateAccountVisible

                fragment.checkoutViewModel.isSubmitting.value =
                    fragment.binding.headerLayout.visibility == View.VISIBLE &&
                            fragment.updateAccountVisible
                fragment.checkoutViewModel.isProcessing.value =
                    fragment.binding.footerLayout.visibility == View.VISIBLE &&
                            fragment.updateAccountVisible

                // Reached only when no validation step returned early.
                fragment.showInHomeActivity(AdditionalFieldsFragment())
            }
            2 -> {
                val fragment = target as BlogListFragment2
                // viewStyle is set before the write, so the stored preference and the in-memory
                // value agree; setupViews runs after both.
                fragment.viewStyle = "list"
                fragment.requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                    .apply {
                        putString("blogViewType", fragment.viewStyle)
                        // Inside this block the call resolves to the editor's own apply, which
                        // commits the change without blocking the click, not to Kotlin's scope
                        // function.
                        apply()
                    }
                fragment.setupViews()
            }
            3 -> {
                val fragment = target as ProductDetailsFragment
                // toInt throws NumberFormatException if the field holds text that is not a whole
                // number.
                var quantity =
                    fragment.binding.tvProductQuantity.text.toString()
                        .toInt()
                // The quantity never drops below 1: 3 becomes 2, and 1 stays 1.
                if (quantity > 1) {
                    quantity -= 1
                }
                fragment.binding.tvProductQuantity.setText("$quantity")
            }
            4 -> {
                val view = target as AMSSideMenuView
                // With no listener set, the click does nothing.
                view.sideMenuListener?.onHeaderClosed()
            }
            else -> {
                // The cast sits outside the try, so a wrong target type still throws; only
                // failures from reading or calling the listener are caught and printed.
                val view = target as AMSTitleBar
                try {
                    val listener = view.titleBarListener
                    if (listener != null) {
                        // Always reports the search button, whatever view was clicked.
                        listener.onRightButtonClick(AMSTitleBar.RightButton.SEARCH)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
