/*
 * Handles clicks for several screens from one class: kind picks the branch, and target is cast to
 * the type that branch expects, so a mismatched pair throws ClassCastException. Kind 0 moves an
 * AdditionalFieldsFragment on through registration, profile reload or checkout. Kind 1 validates
 * the billing form in BillingDetailsFragment and then stores it or sends it. Kind 2 toggles a
 * checkbox icon, kinds 3 to 5 forward to AMS view listeners, and any other kind sends a back press
 * to an AMSWebViewTitleBar. Saved addresses and the isReady and hasCache flags live in the shared
 * ApiData instance.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.binding.BillingDetailsBinding
import app.binding.ButtonScreenBinding
import app.binding.FragmentAdditionalFieldBinding
import app.rating.isEnabled
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.userProfile.Billing
import app.vallerel.android.network.models.userProfile.Shipping
import app.vallerel.viewmodel.AdditionalFieldViewModel
import app.vallerel.viewmodel.BillingViewModel
import com.obvomex.baselibrary.login.AMSLoginView
import com.obvomex.baselibrary.settings.AMSSettingView
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar

// Returns the shared ApiData, creating it on first use.
private fun apiData(): ApiData {
    if (ApiData.instance == null) {
        ApiData.instance = ApiData()
    }
    return ApiData.instance!!
}

class DispatchClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 hides the keyboard, then acts on the fragment's save flags: billing or
            // default saves register the user, shipping saves reload the profile, and otherwise
            // checkout moves on.
            0 -> with(target as AdditionalFieldsFragment) {
                val fragmentView = view
                // view and activity are null once the fragment is detached, so hiding the keyboard
                // is skipped then.
                if (fragmentView != null) {
                    val context = activity
                    if (context != null) {
                        val inputManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(fragmentView.windowToken, 0)
                    }
                }
                // Billing and default saves share one path. Registration happens only when a
                // billing record is already stored on the device; without one the click does
                // nothing more.
                if (isSavingBilling || isSavingDefaults) {
                    val data = apiData().getLocalBillingData(requireContext())
                    if (data != null) {
                        binding.progressBar.visibility = View.VISIBLE
                        // The endpoint chain ends in !!, so a null api_version_info or register
                        // entry in defaultData throws NullPointerException.
                        viewModel.registerUser(
                            defaultData.api_version_info?.api_ams_wc_register?.getApiUrl()!!,
                            hashMapOf<String, Any?>().apply {
                                put("email", data.email)
                                // Only email, first and last name and the billing object come from
                                // the stored data. Password, social fields and phone are sent
                                // empty, and register_type is always "0".
                                put("password", "")
                                put("first_name", data.first_name)
                                put("last_name", data.last_name)
                                put("register_type", "0")
                                put("social_access_token", "")
                                put("social_id", "")
                                put("phone", "")
                                put("billing", data)
                                // The shipping key is added only when a stored shipping record
                                // exists; otherwise it is left out of the map, not set to null.
                                apiData().getLocalShippingData(requireContext())?.let {
                                    put("shipping", it)
                                }
                            },
                        )
                    }
                } else if (isSavingShipping) {
                    // Shipping saves skip registration and only reload the user profile.
                    fetchUserProfile()
                } else {
                    // When isEnabled is false the user goes straight to ShippingFragment;
                    // otherwise the order total picks the payment screen.
                    if (isEnabled)
                        // Only a total of exactly 0f opens PaymentsFragment with order_status
                        // "processing". For example, 0.0 goes there, while 0.01 opens
                        // PaymentMethodFragment.
                        if (orderTotal == 0f) {
                            val payments = PaymentsFragment()
                            val bundle = Bundle()
                            bundle.putString("order_status", "processing")
                            payments.arguments = bundle
                            showInHomeActivity(payments)
                        } else {
                            showInHomeActivity(PaymentMethodFragment())
                        }
                    else
                        showInHomeActivity(ShippingFragment())
                }
            }

            // Kind 1 validates the billing form, then either saves the address on the device (from
            // the cart) or sends it to the server (logged in).
            1 -> with(target as BillingDetailsFragment) {
                // Errors are cleared first so that a message from an earlier click does not stay
                // on screen.
                binding.firstNameLayout.error = ""
                binding.lastNameLayout.error = ""
                binding.emailLayout.error = ""
                binding.phoneLayout.error = ""
                binding.countryLayout.error = ""
                binding.addressLayout.error = ""
                binding.stateLayout.error = ""
                binding.postcodeLayout.error = ""

                // isValid is a val, and each branch of the nested checks assigns it exactly once.
                // Checking stops at the first empty or bad field, so each click shows at most one
                // error, in form order.
                val isValid: Boolean
                val billingFirstname = binding.firstNameInput.text
                if (billingFirstname == null || billingFirstname.isEmpty()) {
                    binding.firstNameLayout.error = getString(R.string.first_name)
                    isValid = false
                } else {
                    val billingLastname = binding.lastNameInput.text
                    if (billingLastname == null || billingLastname.isEmpty()) {
                        binding.lastNameLayout.error = getString(R.string.last_name)
                        isValid = false
                    } else {
                        val billingEmail = binding.emailInput.text
                        if (billingEmail == null || billingEmail.isEmpty()) {
                            binding.emailLayout.error = getString(R.string.email_empty)
                            isValid = false
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.text.toString()).matches()) {
                            binding.emailLayout.error = getString(R.string._valid_email)
                            isValid = false
                        } else {
                            val billingPhone = binding.phoneInput.text
                            if (billingPhone == null || billingPhone.isEmpty()) {
                                binding.phoneLayout.error = getString(R.string.enter_phonenumber)
                                isValid = false
                            } else {
                                val numberLength = binding.phoneInput.text.toString().length
                                // The phone text length must be 6 to 14 characters inclusive, and
                                // spaces and symbols count. For example, "123456" passes and a
                                // 15-character "+12345678901234" fails.
                                if (numberLength in 6 until 15) {
                                    val billingCountry = binding.countryInput.text
                                    if (billingCountry == null || billingCountry.isEmpty()) {
                                        binding.countryLayout.error = getString(R.string.billing_country)
                                        isValid = false
                                    } else {
                                        val billingAddress = binding.address1Input.text
                                        if (billingAddress == null || billingAddress.isEmpty()) {
                                            binding.addressLayout.error = getString(R.string.billing_address)
                                            isValid = false
                                        } else {
                                            val billingCity = binding.cityInput.text
                                            if (billingCity == null || billingCity.isEmpty()) {
                                                binding.cityLayout.error = getString(R.string.blilling_city)
                                                isValid = false
                                            } else {
                                                val billingRegion = binding.stateInput.text
                                                if (billingRegion == null || billingRegion.isEmpty()) {
                                                    binding.stateLayout.error = getString(R.string.billing_state)
                                                    isValid = false
                                                } else {
                                                    val billingPincode = binding.postcodeInput.text
                                                    isValid = !(billingPincode == null || billingPincode.isEmpty())
                                                    if (!isValid)
                                                        binding.postcodeLayout.error = getString(R.string.billing_zipcode)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    isValid = false
                                    binding.phoneLayout.error = getString(R.string.valid_phone_number)
                                }
                            }
                        }
                    }
                }

                // Nothing is saved unless the form is valid and settingsData has been loaded. A
                // null settingsData makes the click do nothing after validation.
                if (isValid && settingsData != null) {
                    var country = binding.countryInput.text.toString()
                    var state = binding.stateInput.text.toString()

                    // Country and state names are replaced by their codes when a name in the list
                    // matches, ignoring case. For example, typing "india" against an entry "India"
                    // with code "IN" sends "IN". Text that does not match is sent as typed, and
                    // the state is looked up only inside a matched country.
                    mainCountriesList
                        .filter { item -> item.name.equals(country, true) }
                        .let {
                            if (it.isNotEmpty()) {
                                val cntrcode = it.first()
                                country = cntrcode.code
                                cntrcode.states
                                    .filter { region -> region.name.equals(state, true) }
                                    .let { region ->
                                        if (region.isNotEmpty())
                                            state = region.first().code
                                    }
                            }
                        }
                    // Billing and the Shipping objects below use the same inputs and mapped codes;
                    // Shipping has no email or phone.
                    val billing =
                        Billing(
                            address_1 = binding.address1Input.text.toString(),
                            address_2 = binding.address2Input.text.toString(),
                            city = binding.cityInput.text.toString(),
                            company = binding.companyInput.text.toString(),
                            country = country,
                            email = binding.emailInput.text.toString(),
                            first_name = binding.firstNameInput.text.toString(),
                            last_name = binding.lastNameInput.text.toString(),
                            phone = binding.phoneInput.text.toString(),
                            postcode =  binding.postcodeInput.text.toString(),
                            state = state
                        )
                    // The woocommerce_ship_to_destination setting sets the flags: "shipping"
                    // clears isReady, "billing" sets it, and any other value sets hasCache. If the
                    // setting is absent, no flag is touched here.
                    val cacheCheck = settingsData!!.filter { item -> item.id == "woocommerce_ship_to_destination" }
                    if (cacheCheck.isNotEmpty()) {
                        // Any exception while reading the value is treated like an unknown setting
                        // and sets hasCache.
                        try {
                            val cache = cacheCheck.first().value.toString()
                            when {
                                cache.equals("shipping", true) -> apiData().isReady = false
                                cache.equals("billing", true) -> apiData().isReady = true
                                else -> apiData().hasCache = true
                            }
                        } catch (exp: Exception) {
                            exp.printStackTrace()
                            apiData().hasCache = true
                        }
                    }
                    // From the cart, billing is stored on the device and no request is sent. With
                    // hasCache, the same address is also stored as shipping and AddressFragment
                    // opens; otherwise ShippingDetailsFragment opens. Both screens get
                    // from_cart_screen.
                    if (fromCartScreen) {
                        apiData().saveLocalBillingData(requireContext(), billing)
                        if (apiData().hasCache) {
                            apiData().saveLocalShippingData(
                                requireContext(),
                                Shipping(
                                    address_1 = binding.address1Input.text.toString(),
                                    address_2 = binding.address2Input.text.toString(),
                                    city = binding.cityInput.text.toString(),
                                    company = binding.companyInput.text.toString(),
                                    country = country,
                                    first_name = binding.firstNameInput.text.toString(),
                                    last_name = binding.lastNameInput.text.toString(),
                                    postcode = binding.postcodeInput.text.toString(),
                                    state = state
                                )
                            )
                            val billingDetails = AddressFragment()
                            val bundle = Bundle()
                            bundle.putBoolean("from_cart_screen", fromCartScreen)
                            billingDetails.arguments = bundle
                            showInHomeActivity(billingDetails)
                        } else {
                            val billingDetails = ShippingDetailsFragment()
                            val bundle = Bundle()
                            bundle.putBoolean("from_cart_screen", fromCartScreen)
                            billingDetails.arguments = bundle
                            showInHomeActivity(billingDetails)
                        }
                    } else if (loginData != null) {
                        binding.progressBar.visibility = View.VISIBLE
                        // The user-profile endpoint is force-unwrapped, so a missing entry in
                        // defaultData throws.
                        viewModel.updateBillingDetails(
                            defaultData.api_version_info?.api_ams_wc_get_user_profile?.getApiUrl()!!,
                            loginData?.token_type + " " + loginData?.access_token,
                            hashMapOf<String, Any?>().apply {
                                put("billing", billing)
                                // With hasCache, the request also carries shipping copied from the
                                // billing fields, so both addresses are updated in one call.
                                if (apiData().hasCache)
                                    put("shipping",
                                        Shipping(
                                            address_1 = binding.address1Input.text.toString(),
                                            address_2 = binding.address2Input.text.toString(),
                                            city = binding.cityInput.text.toString(),
                                            company = binding.companyInput.text.toString(),
                                            country = country,
                                            first_name = binding.firstNameInput.text.toString(),
                                            last_name = binding.lastNameInput.text.toString(),
                                            postcode = binding.postcodeInput.text.toString(),
                                            state = state
                                        )
                                    )
                            }
                        )
                    }
                }
            }

            // Kind 2 plays the tap animation and flips updateAccountVisible. The icon becomes
            // ic_tick when the flag turns true and unchecked when it turns false.
            2 -> with(target as CheckoutFieldEditorFragment) {
                val clickAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.view_tap)
                binding.iconOne.startAnimation(clickAnimation)
                if (updateAccountVisible) {
                    updateAccountVisible = false
                    binding.iconOne.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.unchecked
                        )
                    )
                } else {
                    updateAccountVisible = true
                    binding.iconOne.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_tick
                        )
                    )
                }
            }

            // Kinds 3 to 5 only forward the click; a null listener turns the click into a no-op.
            3 -> with(target as AMSLoginView) {
                listener?.loginWithFacebook()
            }

            4 -> with(target as AMSSettingView) {
                listener?.onSettingsClick()
            }

            5 -> with(target as AMSSideMenuView) {
                sideMenuListener?.onMenuClosed()
            }

            else -> with(target as AMSWebViewTitleBar) {
                // Any kind outside 0 to 5, including negative values, lands here. An exception
                // from the back handler is printed and swallowed, so the click does not crash.
                try {
                    listener?.onLeftButtonClicked(AMSTitleBar.LeftButton.BACK)
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
            }
        }
    }
}
