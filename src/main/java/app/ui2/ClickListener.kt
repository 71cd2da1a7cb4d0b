/*
 * Routes clicks from several screens through one View.OnClickListener. The integer methodId picks
 * a branch at click time, and the untyped fragment field is cast to the type that branch expects,
 * so a mismatched id and target throws ClassCastException. The branches dismiss a dialog, scroll a
 * product page to its reviews, validate and submit a shipping form, forward a product-card tap,
 * refresh an apps view, and report a title-bar menu tap. Only the shipping branch writes shared
 * state: it sets shippingDetails on its fragment and reads and saves data through ApiData.
 */
package app.ui2

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import android.util.Log
import app.catalog.list.ProductListAdapter
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.countries.CountryDataItem
import app.vallerel.android.network.models.countries.State
import app.vallerel.android.network.models.userProfile.Shipping
import app.binding.FormBinding
import app.binding.TabbedScreenBinding
import com.obvomex.baselibrary.myapp.AMSMyAppsView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import extensions.showToast
import app.vallerel.viewmodel.ShippingViewModel

// Shared click listener; methodId selects which handler runs for the given target.
class ClickListener(val fragment: Any, val methodId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (methodId) {
            0 -> {
                val dialog = fragment as AlertDialog
                dialog.dismiss()
            }
            1 -> {
                fragment as ProductDetailsFragment
                val fragmentBinding = fragment.binding
                if (fragmentBinding.llReviews.isVisible) {
                    // The target offset is the reviews view's top within its parent plus the
                    // grandparent's top in the scroll content. For example, a grandparent top of
                    // 800 and a view top of 120 give 920.
                    val scrollHeight = (fragmentBinding.viewReviews.parent.parent as View).top +
                            fragmentBinding.viewReviews.top
                    // smoothScrollBy takes deltas, so the current scroll is subtracted. At scrollY
                    // 300 the 920 target becomes dy 620, and dx brings horizontal scroll back to
                    // 0. The third argument is the duration in milliseconds. Nothing happens while
                    // the reviews section is hidden.
                    fragmentBinding.nestedScrollView.smoothScrollBy(
                        0 - fragmentBinding.nestedScrollView.scrollX, scrollHeight -
                                fragmentBinding.nestedScrollView.scrollY, 2000
                    )
                }
            }
            2 -> {
                fragment as ShippingDetailsFragment
                val fragmentBinding = fragment.binding
                var flag1 = false
                // Every field error is cleared first, so errors from an earlier click don't linger
                // after the field is filled.
                fragmentBinding.layoutFour.error = ""
                fragmentBinding.layoutFive.error = ""
                fragmentBinding.layoutThree.error = ""
                fragmentBinding.layoutOne.error = ""
                fragmentBinding.layoutSeven.error = ""
                fragmentBinding.layoutSix.error = ""
                fragmentBinding.layoutTwo.error = ""
                // Validate the shipping form; the first empty field gets an error.
                flag1 = if (fragmentBinding.clShippingFormParent.isVisible) {
                    // The else-if chain checks first name, last name, country, address, city,
                    // state and postcode in that order, and flags only the first empty field. A
                    // hidden form skips validation and passes.
                    if (fragmentBinding.inputFive.text.isNullOrEmpty()) {
                        fragmentBinding.layoutFour.error = fragment.getString(R.string.first_name)
                        false
                    } else if (fragmentBinding.inputSix.text.isNullOrEmpty()) {
                        fragmentBinding.layoutFive.error = fragment.getString(R.string.last_name)
                        false
                    } else if (fragmentBinding.dropdownOne.text.isNullOrEmpty()) {
                        fragmentBinding.layoutThree.error = fragment.getString(R.string.shipping_country)
                        false
                    } else if (fragmentBinding.inputOne.text.isNullOrEmpty()) {
                        fragmentBinding.layoutOne.error =
                            fragment.getString(R.string.enter_shipping_address)
                        false
                    } else if (fragmentBinding.inputThree.text.isNullOrEmpty()) {
                        fragmentBinding.layoutTwo.error = fragment.getString(R.string.shipping_city)
                        false
                    } else if (fragmentBinding.dropdownTwo.text.isNullOrEmpty()) {
                        fragmentBinding.layoutSeven.error = fragment.getString(R.string.shipping_state)
                        false
                    } else if (fragmentBinding.inputSeven.text.isNullOrEmpty()) {
                        fragmentBinding.layoutSix.error = fragment.getString(R.string.billing_zipcode)
                        false
                    } else true
                } else true
                if (flag1) {
                    // The address comes from one of three sources: the different-address form,
                    // stored local billing for guests or the cart flow, or the logged-in profile's
                    // billing.
                    if (fragment.shipDiffAddressEnabled) {
                        var countryCode: String? = fragmentBinding.dropdownOne.text.toString()
                        val mCountryList = fragment.mainCountriesList
                        val mainCountryList = ArrayList<CountryDataItem>()
                        for (country in mCountryList) {
                            // Country names are matched against the loaded list without regard to
                            // case, and the first match supplies the code. For example, typing
                            // "france" sends the code of an entry named "France".
                            if (country.name?.equals(countryCode, ignoreCase = true) == true) {
                                mainCountryList.add(country)
                            }
                        }
                        var stateCode: String? = fragmentBinding.dropdownTwo.text.toString()
                        // Without a country match, both country and state are sent as typed.
                        // States are searched only within the matched country, and an unmatched
                        // state name is also sent as typed.
                        if (mainCountryList.isNotEmpty() == true) {
                            val mCountryItem: CountryDataItem = mainCountryList.first()
                            countryCode = mCountryItem.code
                            val statesList = mCountryItem.states
                            val mainStateList = ArrayList<State>()
                            for (stateItem in statesList) {
                                if (stateItem.name?.equals(stateCode, ignoreCase = true) == true) {
                                    mainStateList.add(stateItem)
                                }
                            }
                            if (mainStateList.isNotEmpty()) {
                                val mStateItem: State = mainStateList.first()
                                stateCode = mStateItem.code
                            }
                        }
                        // The arguments follow the same positional order as the billing branches:
                        // address lines, city, company, country, first name, last name, postcode,
                        // state.
                        fragment.shippingDetails = Shipping(
                            fragmentBinding.inputOne.text.toString(),
                            fragmentBinding.inputTwo.text.toString(),
                            fragmentBinding.inputThree.text.toString(),
                            fragmentBinding.inputFour.text.toString(),
                            countryCode.orEmpty(),
                            fragmentBinding.inputFive.text.toString(),
                            fragmentBinding.inputSix.text.toString(),
                            fragmentBinding.inputSeven.text.toString(),
                            stateCode.orEmpty()
                        )
                    } else if (fragment.loginData == null || fragment.fromCartScreen) {
                        // The ApiData instance is created here if needed, before its stored-data
                        // accessors are used.
                        if (ApiData.getInstance() == null) {
                            ApiData.instance = ApiData()
                        }
                        val billing = ApiData.getLocalBillingData(fragment.requireContext())
                        // With no stored billing, shippingDetails keeps whatever value it already
                        // had.
                        if (billing != null) {
                            fragment.shippingDetails = Shipping(
                                billing.address_1,
                                billing.address_2,
                                billing.city,
                                billing.company,
                                billing.country,
                                billing.first_name,
                                billing.last_name,
                                billing.postcode,
                                billing.state
                            )
                        }
                    } else {
                        if (ApiData.getInstance() == null) {
                            ApiData.instance = ApiData()
                        }
                        val userData = ApiData.getUserProfileData(fragment.requireContext())
                        if (userData != null) {
                            val billing = userData.billing
                            if (billing != null) {
                                fragment.shippingDetails = Shipping(
                                    billing.address_1,
                                    billing.address_2,
                                    billing.city, billing.company,
                                    billing.country,
                                    billing.first_name,
                                    billing.last_name, billing.postcode,
                                    billing.state
                                )
                            }
                        }
                    }
                    // Branches that find no data leave shippingDetails unchanged, so a value set
                    // earlier also passes this check. Only a null value shows the error toast.
                    if (fragment.shippingDetails != null) {
                        Log.d(ShippingDetailsFragment::class.java.name, "shipping details are --------------- ${fragment.shippingDetails}")
                        if (fragment.fromCartScreen) {
                            if (ApiData.getInstance() == null) {
                                ApiData.instance = ApiData()
                            }
                            // From the cart, the address is saved locally and the address screen
                            // opens with the cart flag, instead of the profile being updated.
                            ApiData.saveLocalShippingData(fragment.requireContext(), fragment.shippingDetails!!)
                            val addressFragment = AddressFragment()
                            val bundle = Bundle()
                            bundle.putBoolean("from_cart_screen", fragment.fromCartScreen)
                            addressFragment.arguments = bundle
                            fragment.showInHomeActivity(addressFragment)
                        } else {
                            val userData = fragment.loginData
                            if (userData != null) {
                                // Progress is shown before the profile update. The endpoint URL is
                                // forced non-null, so missing default data or API info throws
                                // here. Guests outside the cart flow reach no action in this
                                // branch.
                                fragmentBinding.progressBar.isVisible = true
                                fragment.viewModel.updateUserProfile(
                                    fragment.defaultData
                                        ?.api_version_info?.api_ams_wc_get_user_profile?.getApiUrl()!!,
                                    "${userData.token_type} ${userData.access_token}",
                                    hashMapOf<String, Any>(
                                        "shipping" to fragment.shippingDetails!!
                                    )
                                )
                            }
                        }
                    } else {
                        fragment.showToast(fragment.getString(R.string.some_error_occured))
                    }
                }
            }
            3 -> {
                val adapterFragment = fragment as ProductListAdapter.ProductViewHolder
                // Id 3: when the add-to-cart icon is visible, the tap fires that icon's own click
                // handler. Otherwise the cart layout is disabled so it stops taking taps.
                if (adapterFragment.addToCartIcon.isVisible) {
                    adapterFragment.addToCartIcon.performClick()
                } else {
                    adapterFragment.cartLayout.isEnabled = false
                }
            }
            4 -> {
                val customView = fragment as AMSMyAppsView
                // Id 4: the loader is shown before the listener is asked to refresh. With no
                // listener set, the loader stays visible.
                customView.loader.visibility = View.VISIBLE
                customView.listener?.onRefresh()
            }
            else -> {
                // Any other id treats the target as a title bar and reports a MENU left-button
                // tap. Exceptions thrown inside the listener call are printed and not rethrown.
                val customTitleBar = fragment as AMSTitleBar
                try {
                    customTitleBar.titleBarListener?.onLeftButtonClick(AMSTitleBar.LeftButton.MENU)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
