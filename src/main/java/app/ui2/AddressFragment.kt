/*
 * Shows the user's billing and shipping addresses and, when opened from the cart, the
 * create-account and update-profile choices for checkout. onViewCreated loads cached defaults,
 * settings and login data from the ApiData singleton, sets up the title bar and the account
 * options, and fills the address views from the cached profile. It then overwrites those views
 * with locally stored checkout billing and shipping data. It also derives the billing and shipping
 * country lists from store settings and saves them back to ApiData. Observers on the flags view
 * model and on this fragment's view model refresh the address views and caches when loading state
 * or network results change.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy

import app.api.ApiRepository
import app.ui.core.ApiResult
import app.binding.AddressBinding
import app.rating.hasNonEmpty
import app.repository.AddressRepository
import app.ui.core.BaseFragment
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.checkoutFields.CheckoutFieldData
import app.vallerel.android.network.models.countries.CountryDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.network.models.settings.SettingsData
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.vallerel.viewmodel.CheckoutProfileViewModel
import app.vallerel.viewmodel.FlagsViewModel

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

import java.util.Locale

import titlebar.TitleBarListener

/**
 * Fragment built on BaseFragment with CheckoutProfileViewModel as its main view model,
 * AddressBinding as its view binding and AddressRepository for network calls. A second, lazily
 * created FlagsViewModel carries the checkout flags.
 */
class AddressFragment : BaseFragment<CheckoutProfileViewModel, AddressBinding, AddressRepository>() {
    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    @JvmField var fromCartScreen: Boolean = false
    /**
     * Set to true whenever a tick icon is shown on the create-account or update-profile option.
     * Set to false when that option is hidden or unticked, and left untouched when neither option
     * applies.
     */
    @JvmField var accountChecked: Boolean = false

    /**
     * The androidx helper creates this lazily: the FlagsViewModel is not built until value is
     * first read, which happens in onViewCreated. The four providers supply the store, creation
     * extras and factory tied to this fragment.
     */
    private val flagsViewModelProvider = createViewModelLazy(
        FlagsViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentCreationExtrasProvider(this),
        FragmentViewModelFactoryProvider(this)
    )
    /**
     * Returns the Lazy wrapper itself, not the view model; callers read value to get the
     * FlagsViewModel.
     */
    internal val viewModel4 get() = flagsViewModelProvider

    /**
     * attachToParent is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AddressBinding {
        return AddressBinding.inflate(inflater, container, false)
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * only be called while attached.
     */
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    /**
     * Builds the API client from the base class's remoteDataSource and wraps it in a new
     * AddressRepository on every call.
     */
    override fun createRepository(): AddressRepository {
        val apiRepository = remoteDataSource.buildApi()
        return AddressRepository(apiRepository)
    }

    /**
     * Tells the base class which view model type to create as the main one, the one returned by
     * getViewModel.
     */
    override fun getViewModelClass(): Class<CheckoutProfileViewModel> {
        return CheckoutProfileViewModel::class.java
    }

    /**
     * lateinit: assigned at the start of onViewCreated, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultData: DefaultData
    /**
     * Store settings entries, each with an id and a value. When null, the country-list derivation
     * in onViewCreated is skipped.
     */
    private var settingsData: SettingsData? = null
    /**
     * Loaded only when the shared preferences say the user is logged in. When null, no user
     * profile request is sent.
     */
    private var loginData: LoginData? = null

    /**
     * Runs the screen setup in a fixed order. Cached data loads first because later steps read
     * defaultData; then come the title bar, account options, address views and country lists, and
     * finally the LiveData observers.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ApiData.instance is created on demand before each use, and the same null check comes
        // before every access in this file.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // defaultData must be set here because the cart block and the profile request below both
        // read it.
        defaultData = ApiData.instance!!.getDefaultData(requireContext())
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        settingsData = ApiData.instance!!.getSettingsData(requireContext())
        // Login state lives in a private SharedPreferences file under the key isLoggedIn,
        // defaulting to false when absent. The same key is read again further down.
        val sharedPreferences =
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false)
        if (isLoggedIn) {
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            loginData = ApiData.instance!!.getLoginData(requireContext())
        }

        val binding = getBinding()

        // The title comes from a string resource, so it follows the device locale.
        val myaddress = getString(R.string.myaddress)

        binding.amsTitleBar.setTitleBarHeading(myaddress)
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        // Only the left button does anything; the other callbacks are empty.
        binding.amsTitleBar.setTitleBarListener(object : TitleBarListener {
            override fun onTextChanged(text: String) {}

            override fun onSearchClick() {}

            override fun onTitleClick() {}

            override fun onRightButtonClick(buttonId: AMSTitleBar.RightButton) {}

            override fun onLeftButtonClick(buttonId: AMSTitleBar.LeftButton) {
                // Passes the back-button tap to the base class together with this fragment.
                setTitleBarFragment(buttonId, this@AddressFragment)
            }
        })


        // getBoolean returns false when the key is missing, so the screen acts as not opened from
        // the cart unless the caller sets it.
        arguments?.let {
            fromCartScreen = it.getBoolean("from_cart_screen")
        }

        // A local copy shadows the property, so the later checks read this snapshot.
        val fromCartScreen = fromCartScreen

        // First read of the lazy provider, which creates the FlagsViewModel here.
        val checkoutUpdateFlags = flagsViewModelProvider.value
        if (fromCartScreen) {

            val binding = getBinding()

            // The action bar is shown only when arriving from the cart; the else branch below
            // hides it.
            binding.clButtonAction.visibility = View.VISIBLE

            val default = defaultData
            var isLoginReminderOn = false
            var isGuestCheckOut = false
            var enableCreateAccount = false
            var proceedWithoutCreateAccount = false
            var proceedWithCreateAccount = false
            var showTickIcon = false
            // Reads three account settings from defaultData. Any other id is ignored, a missing
            // entry leaves its flag false, and only the exact value yes counts as on.
            default.account_settings?.forEach { settings ->
                when (settings.id) {
                    "woocommerce_enable_checkout_login_reminder" -> isLoginReminderOn =
                        settings.value == "yes"

                    "woocommerce_enable_guest_checkout" -> isGuestCheckOut =
                        settings.value == "yes"

                    "woocommerce_enable_signup_and_login_from_checkout" -> enableCreateAccount =
                        settings.value == "yes"
                }
            }
            //Condition 1
            if (isLoginReminderOn && isGuestCheckOut && enableCreateAccount) {
                // The eight blocks below cover every combination of the three flags, so exactly
                // one runs. The login reminder never changes the outcome. Guest checkout with
                // account creation sets proceedWithout and the tick. Account creation without
                // guest checkout sets proceedWith and the tick. Every case without account
                // creation leaves all three false.
                proceedWithoutCreateAccount = true
                showTickIcon = true
            }
            //Condition 2
            if (isLoginReminderOn && isGuestCheckOut && !enableCreateAccount) {
                proceedWithoutCreateAccount = false
                showTickIcon = false
            }
            //Condition 3
            if (!isLoginReminderOn && isGuestCheckOut && enableCreateAccount) {
                proceedWithoutCreateAccount = true
                showTickIcon = true
            }
            //Condition 4
            if (!isLoginReminderOn && isGuestCheckOut && !enableCreateAccount) {
                proceedWithoutCreateAccount = false
                showTickIcon = false
            }
            //Condition 5
            if (isLoginReminderOn && !isGuestCheckOut && enableCreateAccount) {
                proceedWithoutCreateAccount = false
                showTickIcon = true
                proceedWithCreateAccount = true
            }
            //Condition 6
            if (isLoginReminderOn && !isGuestCheckOut && !enableCreateAccount) {
                proceedWithoutCreateAccount = false
                showTickIcon = false
            }
            //Condition 7
            if (!isLoginReminderOn && !isGuestCheckOut && enableCreateAccount) {
                proceedWithoutCreateAccount = false
                showTickIcon = true
                proceedWithCreateAccount = true
            }
            //Condition 8
            if (!isLoginReminderOn && !isGuestCheckOut && !enableCreateAccount) {
                proceedWithoutCreateAccount = false
                showTickIcon = false
            }



            // True only for a logged-out user with proceedWithCreateAccount set. Example: guest
            // checkout off, account creation on and logged out gives true; the same settings while
            // logged in give false.
            checkoutUpdateFlags.isComplete.value =
                !sharedPreferences.getBoolean("isLoggedIn", false) && proceedWithCreateAccount
            // The toggle counts as on only when the theme value is exactly 1. Any missing level in
            // the chain yields null, which is not equal to true, so the result is false.
            val updateProfileOnCheckout: Boolean =
                defaultData.theme?.app_settings?.checkout_settings?.show_update_profile_toogle_on_checkout?.let { it == 1 } == true

            // With proceedWithout, a logged-in user sees only the update option, ticked when the
            // toggle is on, and a guest sees the create option. With only the toggle on, a
            // logged-in user sees the update option ticked and a guest sees neither. With neither,
            // both are hidden.
            if (proceedWithoutCreateAccount or updateProfileOnCheckout) {
                if (proceedWithoutCreateAccount) {
                    if (sharedPreferences.getBoolean(
                            "isLoggedIn",
                            false
                        )
                    ) {
                        binding.clCreateAccount.visibility = View.GONE
                        binding.clUpdateAccount.visibility = View.GONE
                        // Reset before the toggle check, so accountChecked ends false when the
                        // update option stays hidden.
                        accountChecked = false
                        if (updateProfileOnCheckout) {
                            binding.clUpdateAccount.visibility = View.VISIBLE
                            accountChecked = true
                            binding.ivUpdateAccount.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_tick
                                )
                            )
                        }
                    } else {
                        binding.clCreateAccount.visibility = View.VISIBLE
                        binding.clUpdateAccount.visibility = View.GONE
                        // showTickIcon sets the initial icon and accountChecked together, keeping
                        // the two in step.
                        if (showTickIcon) {
                            binding.ivCreateAccount.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_tick
                                )
                            )
                            accountChecked = true
                        } else {
                            accountChecked = false
                            binding.ivCreateAccount.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.unchecked
                                )
                            )
                        }
                    }
                } else {
                    // Reads the login flag again from the same preferences file and key as above.
                    val isLoggedIn = requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                    ).getBoolean("isLoggedIn", false)
                    if (!isLoggedIn) {
                        binding.clCreateAccount.visibility = View.GONE
                        binding.clUpdateAccount.visibility = View.GONE
                        accountChecked = false
                    } else {
                        binding.clCreateAccount.visibility = View.GONE
                        binding.clUpdateAccount.visibility = View.VISIBLE
                        accountChecked = true
                        binding.ivUpdateAccount.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_tick
                            )
                        )
                    }
                }
            } else {
                // accountChecked is not changed here and keeps whatever value it already had.
                binding.clCreateAccount.visibility = View.GONE
                binding.clUpdateAccount.visibility = View.GONE
            }

            // Both icons get click listeners built with this fragment and 0, even when their
            // containers are hidden.
            binding.ivCreateAccount.setOnClickListener(MultiActionClickListener(this, 0))
            binding.ivUpdateAccount.setOnClickListener(ClickHandler(this, 0))
        } else {
            // Outside the cart flow, the action bar and both account options are hidden.
            val binding = getBinding()
            binding.clButtonAction.visibility = View.GONE
            binding.clCreateAccount.visibility = View.GONE
            binding.clUpdateAccount.visibility = View.GONE
        }

        val binding1 = getBinding()
        // Locale.ROOT keeps upper-casing independent of the device locale, which differs for
        // letters such as the Turkish dotted i.
        binding1.amsButton.setButtonText(getString(R.string.continue_).uppercase(Locale.ROOT))
        binding1.amsButton.setOnClickListener(ViewClickListener(this, 0))
        binding1.ivEditBilling.setOnClickListener(ClickDispatcher2(this, 0))
        binding1.ivEditShipping.setOnClickListener(NavClickListener(this, 0))

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // The cached profile is read before the network request so the views show something at
        // once. The response later refreshes them through userProfileLiveData.
        val userProfileData = ApiData.instance!!.getUserProfileData(requireContext())
        loginData?.let {
            val viewModel = getViewModel()
            val api = defaultData.api_version_info?.api_ams_wc_get_user_profile?.getApiUrl()
            // The authorization value is the token type and the access token joined by a space,
            // for example Bearer abc123.
            val authToken = "${it.token_type} ${it.access_token}"

            // No request is sent when the user-profile endpoint is missing from defaultData.
            api?.let { url -> viewModel.getUserProfile(url, authToken) }
        }


        // Fills the views from the cached profile; a null profile changes nothing.
        fillAddressFields(apiResponse = userProfileData)


        // Runs after fillAddressFields, so locally stored checkout billing and shipping values
        // overwrite the cached profile's text for every field they contain.
        if (fromCartScreen) {
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // Billing data saved locally for checkout; when it is null, the billing views keep the
            // profile values.
            val billingData = ApiData.instance!!.getLocalBillingData(requireContext())
            billingData?.let {
                // Each field is shown only when non-empty. An empty value leaves the view as it
                // was, including any text set by fillAddressFields.
                if (it.email.isNotEmpty()) {
                    binding.tvBillingEmail.visibility = View.VISIBLE
                    binding.tvBillingEmail.text = it.email
                }
                // The name is first and last name joined by a space, or just the last name when
                // the first is empty. When both are empty, the view is untouched.
                if (it.first_name.isNotEmpty()) {
                    binding.tvBillingName.visibility = View.VISIBLE
                    var fullName = it.first_name
                    if (it.last_name.isNotEmpty()) {
                        fullName += " ${it.last_name}"
                    }
                    binding.tvBillingName.text = fullName
                } else {
                    if (it.last_name.isNotEmpty()) {
                        binding.tvBillingName.visibility = View.VISIBLE
                        binding.tvBillingName.text = it.last_name
                    }
                }
                if (it.company.isNotEmpty()) {
                    binding.tvBillingCompany.visibility = View.VISIBLE
                    binding.tvBillingCompany.text = it.company
                }
                if (it.phone.isNotEmpty()) {
                    binding.tvBillingPhone.visibility = View.VISIBLE
                    binding.tvBillingPhone.text = it.phone
                }
                // The address view is shown and rebuilt only when hasNonEmpty accepts the six
                // address parts.
                if (hasNonEmpty(it.address_1, it.address_2, it.city, it.state, it.country, it.postcode)) {
                    binding.tvBillingAddress.visibility = View.VISIBLE
                    // Non-empty parts are joined with a comma and space in the order address_1,
                    // address_2, city, state, country, postcode. Example: 12 High St, empty,
                    // Leeds, empty state, GB, LS1 4AP gives 12 High St, Leeds, the country's
                    // display name if found, then LS1 4AP.
                    var finalAddress = ""
                    if (it.address_1.isNotEmpty()) {
                        finalAddress += it.address_1
                    }
                    if (it.address_2.isNotEmpty()) {
                        finalAddress = "$finalAddress, ${it.address_2}"
                    }
                    if (it.city.isNotEmpty()) {
                        finalAddress = "$finalAddress, ${it.city}"
                    }
                    var countryState: String? = null
                    var countryName: String? = null
                    var addressCountry = it.country
                    var addressState = it.state
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    // Finds the country by case-insensitive code and records its name, then looks
                    // up the state among that country's states. If the country is not found, both
                    // names stay null and the raw codes are printed. If only the state is not
                    // found, the raw state code is printed next to the country name.
                    countryState = ApiData.instance!!.getAllCountries(requireContext())
                        .filter { country -> country.code.equals(it.country, ignoreCase = true) }
                        .firstOrNull()?.let { country ->
                            countryName = country.name
                            return@let country.states
                        }?.filter { state -> state.code.equals(it.state, ignoreCase = true) }
                        ?.firstOrNull()?.name
                    countryName?.let { name -> addressCountry = name }
                    countryState?.let { name -> addressState = name }
                    // The check uses the raw state field, so a non-empty code is printed even when
                    // no display name was found.
                    if (it.state.isNotEmpty()) {
                        finalAddress = "$finalAddress, $addressState"
                    }
                    if (it.country.isNotEmpty()) {
                        finalAddress = "$finalAddress, $addressCountry"
                    }
                    if (it.postcode.isNotEmpty()) {
                        finalAddress = "$finalAddress, ${it.postcode}"
                    }
                    if (finalAddress.endsWith(", ")) {
                        finalAddress.replace(", ", "")
                    }
                    binding.tvBillingAddress.text = finalAddress
                }
            }
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // Shipping data has no email or phone here, so only name, company and address are
            // shown.
            val shippingData = ApiData.instance!!.getLocalShippingData(requireContext())
            shippingData?.let {
                if (it.first_name.isNotEmpty()) {
                    binding.tvShippingName.visibility = View.VISIBLE
                    var fullName = it.first_name
                    if (it.last_name.isNotEmpty()) {
                        fullName += " ${it.last_name}"
                    }
                    binding.tvShippingName.text = fullName
                } else {
                    if (it.last_name.isNotEmpty()) {
                        binding.tvShippingName.visibility = View.VISIBLE
                        binding.tvShippingName.text = it.last_name
                    }
                }
                if (it.company.isNotEmpty()) {
                    binding.tvShippingCompany.visibility = View.VISIBLE
                    binding.tvShippingCompany.text = it.company
                }
                // Same composition and country lookup as the billing address above, applied to the
                // shipping fields.
                if (hasNonEmpty(it.address_1, it.address_2, it.city, it.state, it.country, it.postcode)) {
                    binding.tvShippingAddress.visibility = View.VISIBLE
                    var finalAddress = ""
                    if (it.address_1.isNotEmpty()) {
                        finalAddress += it.address_1
                    }
                    if (it.address_2.isNotEmpty()) {
                        finalAddress = "$finalAddress, ${it.address_2}"
                    }
                    if (it.city.isNotEmpty()) {
                        finalAddress = "$finalAddress, ${it.city}"
                    }
                    var countryState: String? = null
                    var countryName: String? = null
                    var addressCountry = it.country
                    var addressState = it.state
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    countryState = ApiData.instance!!.getAllCountries(requireContext())
                        .filter { country -> country.code.equals(it.country, ignoreCase = true) }
                        .firstOrNull()?.let { country ->
                            countryName = country.name
                            return@let country.states
                        }?.filter { state -> state.code.equals(it.state, ignoreCase = true) }
                        ?.firstOrNull()?.name
                    countryName?.let { name -> addressCountry = name }
                    countryState?.let { name -> addressState = name }
                    if (it.state.isNotEmpty()) {
                        finalAddress = "$finalAddress, $addressState"
                    }
                    if (it.country.isNotEmpty()) {
                        finalAddress = "$finalAddress, $addressCountry"
                    }
                    if (it.postcode.isNotEmpty()) {
                        finalAddress = "$finalAddress, ${it.postcode}"
                    }
                    if (finalAddress.endsWith(", ")) {
                        finalAddress.replace(", ", "")
                    }
                    binding.tvShippingAddress.text = finalAddress
                }
            }
        }

        // Each time isLoading emits, the views are refilled from the cached user profile; the
        // emitted value itself is not read. LiveData also delivers its current value when
        // observation starts, if one has been set.
        checkoutUpdateFlags.isLoading.observe(viewLifecycleOwner) {
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val userProfileData = ApiData.instance!!.getUserProfileData(requireContext())
            fillAddressFields(apiResponse = userProfileData)
        }

        // Derives the billing and shipping country lists from the store settings and saves both to
        // ApiData. Skipped when settings are null.
        settingsData?.let {
            var checkoutResponse = ArrayList<CountryDataItem>()
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // The cast requires getAllCountries to return an ArrayList. The all_except branch
            // removes entries from this list in place.
            var countries = ApiData.instance!!.getAllCountries(requireContext()) as ArrayList<CountryDataItem>
            val countriesResponse = settingsData!!
            val allowedCountries = countriesResponse.filter { data ->
                data.id == "woocommerce_allowed_countries"
            }
            // With no allowed-countries entry, the result is the full list. With a value other
            // than specific, all_except or all, it stays the empty list it started as.
            if (allowedCountries.isNotEmpty()) {
                when (allowedCountries.first().value.toString()) {
                    "specific" -> {
                        // The specific entry may hold a single code string or a list of codes.
                        // Example: a list of US and CA keeps only those two countries, and a
                        // string US keeps only US.
                        val specificCountries =
                            countriesResponse.filter { data ->
                                data.id == "woocommerce_specific_allowed_countries"
                            }
                        var selectedCode = ""
                        var allCode = ArrayList<String>()
                        if (specificCountries.isNotEmpty()) {
                            val data = specificCountries.first().value
                            if (data is String) {
                                selectedCode = data.toString()
                            } else if (data is ArrayList<*>) {
                                allCode = data as ArrayList<String>
                            }
                        }
                        // Matching here is exact and case-sensitive, unlike the ignoreCase lookup
                        // used for display names.
                        checkoutResponse = if (allCode.isNotEmpty()) {
                            countries.filterTo(ArrayList()) { data ->
                                allCode.contains(data.code)
                            }
                        } else {
                            countries.filterTo(ArrayList()) { data ->
                                data.code == selectedCode
                            }
                        }
                    }

                    "all_except" -> {
                        // Removes the excluded codes from countries itself, so afterwards
                        // checkoutResponse and countries are the same trimmed list. When no
                        // all_except entry exists, checkoutResponse stays empty.
                        val allCountries =
                            countriesResponse.filter { data ->
                                data.id == "woocommerce_all_except_countries"
                            }
                        var selectedCode = ""
                        var allCode = ArrayList<String>()
                        if (allCountries.isNotEmpty()) {
                            val data = allCountries.first().value
                            if (data is String) {
                                selectedCode = data.toString()
                            } else if (data is ArrayList<*>) {
                                allCode = data as ArrayList<String>
                            }
                            if (allCode.isNotEmpty()) {
                                allCode.forEach { s ->
                                    countries.removeAll {
                                        it.code == s
                                    }
                                }
                            } else {
                                countries.removeAll {
                                    it.code == selectedCode
                                }
                            }
                            checkoutResponse = countries
                        }
                    }

                    "all" -> {
                        checkoutResponse = countries
                    }
                }
            } else {
                checkoutResponse = countries
            }

            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // The billing list is saved before the shipping list is derived, because the shipping
            // list may reuse it.
            ApiData.instance!!.saveBillingCountries(requireContext(), checkoutResponse)

            var shippingCountries = ArrayList<CountryDataItem>()
            var isShippingDisabled = false

            val shipCountries = countriesResponse.filter { data ->
                data.id == "woocommerce_ship_to_countries"
            }
            // An empty value and any unrecognized value both fall back to the billing list. all
            // uses countries, which an all_except billing rule has already trimmed. disabled saves
            // an empty list and sets the flag. specific filters countries the same way as billing.
            if (shipCountries.isNotEmpty()) {
                when (shipCountries.first().value) {
                    "" -> {
                        countries = checkoutResponse
                        shippingCountries = countries
                    }

                    "all" -> {
                        shippingCountries = countries
                    }

                    "disabled" -> {
                        isShippingDisabled = true
                    }

                    "specific" -> {
                        val specificCountries =
                            countriesResponse.filter { data ->
                                data.id == "woocommerce_specific_ship_to_countries"
                            }
                        var selectedCode = ""
                        var allCode = ArrayList<String>()
                        if (specificCountries.isNotEmpty()) {
                            val data = specificCountries.first().value
                            if (data is String) {
                                selectedCode = data.toString()
                            } else if (data is ArrayList<*>) {
                                allCode = specificCountries.first().value as ArrayList<String>
                            }
                        }
                        // Reassigns countries to a newly filtered list, so the saved billing list
                        // is not altered.
                        countries = if (allCode.isNotEmpty()) {
                            countries.filterTo(ArrayList()) { data ->
                                allCode.contains(data.code)
                            }
                        } else {
                            countries.filterTo(ArrayList()) { data ->
                                data.code == selectedCode
                            }
                        }
                        shippingCountries = countries
                    }

                    else -> {
                        countries = checkoutResponse
                        shippingCountries = countries
                    }
                }
            } else {
                // With no ship-to entry, shipping uses the same list as billing.
                countries = checkoutResponse
                shippingCountries = countries
            }
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // hasCache is set to true only when shipping is disabled, and to false otherwise, on
            // every pass through this block.
            ApiData.instance!!.hasCache = isShippingDisabled
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            ApiData.instance!!.saveShippingCountries(requireContext(), shippingCountries)

        }

        // Any result, success or not, hides the progress bar. Only a success saves the checkout
        // fields to ApiData.
        getViewModel().checkoutFieldsLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    ApiData.instance!!.saveCheckoutFieldsData(requireContext(), result.data)
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }

        // On success, the profile is cached as JSON through Gson and the views are refilled.
        // Errors leave the screen unchanged, and any other result type falls through the when with
        // no action.
        getViewModel().userProfileLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    ApiData.instance!!.saveUserProfileData(requireContext(), Gson().toJson(data))
                    fillAddressFields(apiResponse = data)
                }
                is ApiResult.Error -> {
                }
            }
        }
    }

    /**
     * Writes a profile's billing and shipping parts into the views. It only makes views visible
     * and sets text, never hiding or clearing them, so a field that is empty in a later call keeps
     * the earlier text. Called from the initial load, from each isLoading emission and from each
     * successful profile response; a null profile or a null section is skipped.
     */
    fun fillAddressFields(apiResponse: UserProfileData?) {
        val binding = getBinding()
        apiResponse?.billing?.let { billingData ->
            if (billingData.email.isNotEmpty()) {
                binding.tvBillingEmail.visibility = View.VISIBLE
                binding.tvBillingEmail.text = billingData.email
            }
            // Name rule: first and last name joined by a space, the last name alone when the first
            // is empty, and no change when both are empty.
            if (billingData.first_name.isNotEmpty()) {
                binding.tvBillingName.visibility = View.VISIBLE
                var fullName = billingData.first_name
                if (billingData.last_name.isNotEmpty()) {
                    fullName += " ${billingData.last_name}"
                }
                binding.tvBillingName.text = fullName
            } else {
                if (billingData.last_name.isNotEmpty()) {
                    binding.tvBillingName.visibility = View.VISIBLE
                    binding.tvBillingName.text = billingData.last_name
                }
            }
            if (billingData.company.isNotEmpty()) {
                binding.tvBillingCompany.visibility = View.VISIBLE
                binding.tvBillingCompany.text = billingData.company
            }
            if (billingData.phone.isNotEmpty()) {
                binding.tvBillingPhone.visibility = View.VISIBLE
                binding.tvBillingPhone.text = billingData.phone
            }
            if (hasNonEmpty(
                    billingData.address_1, billingData.address_2, billingData.city,
                    billingData.state, billingData.country, billingData.postcode
                )
            ) {
                binding.tvBillingAddress.visibility = View.VISIBLE
                // Same join order and comma-and-space separator as the checkout address: street
                // lines, city, state, country, postcode.
                var address = ""
                if (billingData.address_1.isNotEmpty()) {
                    address += billingData.address_1
                }
                if (billingData.address_2.isNotEmpty()) {
                    address = "$address, ${billingData.address_2}"
                }
                if (billingData.city.isNotEmpty()) {
                    address = "$address, ${billingData.city}"
                }
                var countryState: String? = null
                var countryName: String? = null
                var addressCountry = billingData.country
                var addressState = billingData.state

                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                // Country and state names are looked up in the full countries list, not the
                // filtered billing list, so any known country code resolves.
                countryState = ApiData.instance!!.getAllCountries(requireContext())
                    .filter { country ->
                        country.code.equals(
                            billingData.country,
                            ignoreCase = true
                        )
                    }
                    .firstOrNull()?.let { country ->
                        countryName = country.name
                        return@let country.states
                    }?.filter { state ->
                        state.code.equals(billingData.state, ignoreCase = true)
                    }?.firstOrNull()?.name
                countryName?.let { name ->
                    addressCountry = name
                }
                countryState?.let { name ->
                    addressState = name
                }

                // A state that is non-empty but absent from the country's state list prints its
                // raw code.
                if (billingData.state.isNotEmpty()) {
                    address = "$address, $addressState"
                }
                if (billingData.country.isNotEmpty()) {
                    address = "$address, $addressCountry"
                }
                if (billingData.postcode.isNotEmpty()) {
                    address = "$address, ${billingData.postcode}"
                }
                if (address.endsWith(", ")) {
                    address.replace(", ", "")
                }
                binding.tvBillingAddress.text = address
            }
        }
        // The shipping section has no email or phone here, so only name, company and address are
        // written.
        apiResponse?.shipping?.let { shippingData ->
            if (shippingData.first_name.isNotEmpty()) {
                binding.tvShippingName.visibility = View.VISIBLE
                var fullName = shippingData.first_name
                if (shippingData.last_name.isNotEmpty()) {
                    fullName += " ${shippingData.last_name}"
                }
                binding.tvShippingName.text = fullName
            } else {
                if (shippingData.last_name.isNotEmpty()) {
                    binding.tvShippingName.visibility = View.VISIBLE
                    binding.tvShippingName.text = shippingData.last_name
                }
            }
            if (shippingData.company.isNotEmpty()) {
                binding.tvShippingCompany.visibility = View.VISIBLE
                binding.tvShippingCompany.text = shippingData.company
            }
            if (hasNonEmpty(
                    shippingData.address_1, shippingData.address_2, shippingData.city,
                    shippingData.state, shippingData.country, shippingData.postcode
                )
            ) {
                binding.tvShippingAddress.visibility = View.VISIBLE
                var address = ""
                if (shippingData.address_1.isNotEmpty()) {
                    address += shippingData.address_1
                }
                if (shippingData.address_2.isNotEmpty()) {
                    address = "$address, ${shippingData.address_2}"
                }
                if (shippingData.city.isNotEmpty()) {
                    address = "$address, ${shippingData.city}"
                }
                var countryState: String? = null
                var countryName: String? = null
                var addressCountry = shippingData.country
                var addressState = shippingData.state

                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                // Same lookup as for billing: a country code that matches no entry leaves both the
                // country and the state as raw codes.
                countryState = ApiData.instance!!.getAllCountries(requireContext())
                    .filter { country ->
                        country.code.equals(
                            shippingData.country,
                            ignoreCase = true
                        )
                    }
                    .firstOrNull()?.let { country ->
                        countryName = country.name
                        return@let country.states
                    }?.filter { state ->
                        state.code.equals(shippingData.state, ignoreCase = true)
                    }?.firstOrNull()?.name
                countryName?.let { name ->
                    addressCountry = name
                }
                countryState?.let { name ->
                    addressState = name
                }

                if (shippingData.state.isNotEmpty()) {
                    address = "$address, $addressState"
                }
                if (shippingData.country.isNotEmpty()) {
                    address = "$address, $addressCountry"
                }
                if (shippingData.postcode.isNotEmpty()) {
                    address = "$address, ${shippingData.postcode}"
                }
                if (address.endsWith(", ")) {
                    address.replace(", ", "")
                }
                binding.tvShippingAddress.text = address
            }
        }
    }

    /**
     * Adds nothing beyond the base class's onStop.
     */
    override fun onStop() {
        super.onStop()
    }
}
