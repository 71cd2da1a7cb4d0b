/*
 * Shows a billing-address form and prefills it from saved data, taking the stored user profile's
 * billing block when the shared-preferences login flag is set and locally stored billing data
 * otherwise. Country and state are dropdowns: the country list comes from the billing countries,
 * while state lookups use the full country list in mainCountriesList. populateStates keeps the
 * state field and its dropdown in step with the chosen country, and a text watcher re-runs it
 * whenever the country text changes. The update result arrives through viewModel.userProfileData.
 * On success it stores the profile, raises the shared loading flag and removes the fragment; on
 * failure it shows an error toast.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.createViewModelLazy
import app.ui.core.ApiResult
import app.binding.BillingDetailsBinding
import app.repository.ApiRepository2
import titlebar.TitleBarListener
import app.ui.core.BaseFragment
import toast.ToastUtils
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.countries.CountryDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.network.models.settings.SettingsData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.BillingViewModel
import app.vallerel.viewmodel.FlagsViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicReference

class BillingDetailsFragment : BaseFragment<BillingViewModel, BillingDetailsBinding, ApiRepository2>() {
    lateinit var defaultData: DefaultData
    var settingsData: SettingsData? = null
    var loginData: LoginData? = null
    var fromCartScreen: Boolean = false
    /**
     * Uses the activity's viewModelStore rather than the fragment's, so the instance, and the
     * isLoading value set after a successful save, is shared with anything else in the same
     * activity that uses this store.
     */
    private val viewModel7: FlagsViewModel by createViewModelLazy(
        FlagsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        ProviderFactoryGetter(this)
    )

    /**
     * Must be assigned in onViewCreated before any call to populateStates, because both lookups
     * there read it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mainCountriesList: ArrayList<CountryDataItem>

    companion object {
        const val defaultIndex = 0
    }

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BillingDetailsBinding {
        return BillingDetailsBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ApiRepository2 {
        return ApiRepository2(remoteDataSource.buildApi())
    }

    override fun getViewModelClass(): Class<BillingViewModel> {
        return BillingViewModel::class.java
    }

    @SuppressLint("ClickableViewAccessibility")
    fun populateStates(countryName: String, stateCode: String){
        // Starts false and stays false when the country name is not found or the country has no
        // states. Only the second pass sets it true.
        val disableStateFieldKeyboard = AtomicReference<Boolean?>(false)
        if (stateCode.isNotEmpty()){
            val selectedCountry = mainCountriesList.filter { it.name == countryName }
            if (selectedCountry.isNotEmpty()){
                val states = selectedCountry.first().states
                val selectedState = states.filter { it.code.equals(stateCode, ignoreCase = true) }
                if (selectedState.isNotEmpty()){
                    binding.tvState.setText(selectedState.first().name)
                }
            }
        }
        else{
            /**
             * For clear state dropdown when country name is changed
             * since different countries will have different states list
             */
            binding.tvState.setText("")
        }

        // The country is matched by name a second time, so partial typed text matches nothing. In
        // that case the previous state adapter stays attached.
        val selectedCountry = mainCountriesList.filter { it.name == countryName }
        if (selectedCountry.isNotEmpty()){
            val states: MutableList<String> = mutableListOf()
            val states2 = selectedCountry.first().states
            states2.forEach {
                states.add(it.name)
            }
            /**
             * For disabling the keyboard (show dropdown if only states exist)
             */
            disableStateFieldKeyboard.set(states.isNotEmpty())

            val adapterState = ArrayAdapter(
                requireContext(),
                R.layout.layout_item_dropdown,
                states
            )
            binding.tvState.setAdapter(adapterState)
        }
        // Attached on every call, including when the country was not found. Because a view keeps
        // only one touch listener, this replaces the one set by the previous call.
        binding.tvState.setOnTouchListener(DisableStateTouchListener(this, disableStateFieldKeyboard))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // getBoolean returns false when the key is absent, so the button shows the
            // save-profile label by default.
            fromCartScreen = it.getBoolean("from_cart_screen")
        }

        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        settingsData = ApiData.getInstance().getSettingsData(requireContext())
        loginData = ApiData.getInstance().getLoginData(requireContext())

        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        binding.titleBar.setTitleBarHeading(getString(R.string.billingAdd))
        binding.titleBar.setTitleBarListener(object : TitleBarListener{
            override fun onLeftButtonClick(b: AMSTitleBar.LeftButton) {
                setTitleBarFragment(b, this@BillingDetailsFragment)
            }

            override fun onTextChanged(searchText: String) {

            }

            override fun onRightButtonClick(button: AMSTitleBar.RightButton) {

            }

            override fun onSearchClick() {

            }

            override fun onMenuClick() {

            }
        })

        binding.button.setButtonText(
            if (fromCartScreen)
                getString(R.string.continue_).uppercase()
            else
                getString(R.string.save_profile)
        )

        binding.button.setOnClickListener (DispatchClickListener(this@BillingDetailsFragment, 1))

        // The cast requires getAllCountries to return an ArrayList. The assignment must stay above
        // the prefill blocks below, which call populateStates.
        mainCountriesList = ApiData.getInstance().getAllCountries(requireContext()) as ArrayList<CountryDataItem>

        val prefs = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val isLoggedIn = prefs.getBoolean("isLoggedIn", false)
        if (isLoggedIn){
            val userProfileData = ApiData.getInstance().getUserProfileData(requireContext())
            if (userProfileData != null) {
                val billing = userProfileData.billing
                if (billing != null) {
                    binding.firstName.setText(billing.first_name)
                    binding.lastName.setText(billing.last_name)
                    binding.company.setText(billing.company)
                    binding.email.setText(billing.email)
                    binding.phone.setText(billing.phone)
                    binding.addressOne.setText(billing.address_1)
                    binding.addressTwo.setText(billing.address_2)
                    binding.city.setText(billing.city)

                    binding.postal.setText(billing.postcode)
                    // The saved country is matched by code, case-insensitively, but populateStates
                    // looks countries up by name. That is why country.name is passed on rather
                    // than the code.
                    val selectedCountry = mainCountriesList.filter { it.code.equals(billing.country, ignoreCase = true) }
                    if (selectedCountry.isNotEmpty()){
                        val country = selectedCountry.first()
                        // This runs before the text watcher is added further down, so setting the
                        // country text here does not trigger a populateStates call with an empty
                        // code that would wipe the saved state.
                        binding.tvCountry.setText(country.name)
                        populateStates(country.name, billing.state)
                    }
                }
            }
        } else{
            // The guest path mirrors the logged-in one, but reads billing fields from local
            // storage instead of the profile.
            val billingData = ApiData.getInstance().getLocalBillingData(requireContext())
            if (billingData != null) {
                binding.firstName.setText(billingData.first_name)
                binding.lastName.setText(billingData.last_name)
                binding.company.setText(billingData.company)
                binding.email.setText(billingData.email)
                binding.phone.setText(billingData.phone)
                binding.addressOne.setText(billingData.address_1)
                binding.addressTwo.setText(billingData.address_2)
                binding.city.setText(billingData.city)

                binding.postal.setText(billingData.postcode)
                val selectedCountry = mainCountriesList.filter { it.code.equals(billingData.country, ignoreCase = true) }
                if (selectedCountry.isNotEmpty()){
                    val country = selectedCountry.first()
                    binding.tvCountry.setText(country.name)
                    populateStates(country.name, billingData.state)
                }
            }
        }

        // The offered countries come from this separate billing list. A country chosen here gets
        // states only if its name also appears in mainCountriesList.
        val billingCountries = ApiData.getBillingCountries(requireContext())
        val countries: MutableList<String> = mutableListOf()
        billingCountries.forEach {
            countries.add(it.name)
        }

        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.layout_item_dropdown,
            countries
        )
        binding.tvCountry.setAdapter(adapter)
        adapter.notifyDataSetChanged()

        binding.tvCountry.setOnTouchListener(TouchDropDownListener(this@BillingDetailsFragment))

        // Registered only after prefill. From then on, every change to the country text calls
        // populateStates with an empty code, which clears the state field and reloads its options
        // for the new country.
        binding.tvCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                populateStates(s.toString(), "")
            }
        })

        // Observed with viewLifecycleOwner, so results are delivered only while this view exists.
        // The progress bar is hidden on both outcomes.
        viewModel.userProfileData.observe(viewLifecycleOwner){
if (it is ApiResult.Success){
    binding.progressBar.visibility = View.GONE
    ToastUtils.success(requireContext(), getString(R.string.profile_update_success), Toast.LENGTH_LONG).show()

    // Stores the successful result as Gson JSON, replacing the cached profile that the logged-in
    // prefill reads.
    ApiData.getInstance().saveUserProfileData(requireContext(), Gson().toJson(it.value))

    // Set before the fragment is removed, while requireActivity() and the shared view model are
    // still reachable.
    viewModel7.isLoading.setValue(true)

    (requireActivity() as HomeActivity).removeFragment(this@BillingDetailsFragment)
}
            else if (it is ApiResult.Error){
// Shows the error body's message as the toast text. No stored data changes and the fragment stays
// open, so the form can be submitted again.
binding.progressBar.visibility = View.GONE
    ToastUtils.error(requireContext(), it.errorBody?.message.toString()).show()

            }
        }
    }
}
