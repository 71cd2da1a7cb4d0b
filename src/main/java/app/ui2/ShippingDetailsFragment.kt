/*
 * Shows an editable shipping address form, prefills it from stored data and reacts to the result
 * of a profile update. onViewCreated reads cached default, login and country data from the ApiData
 * singleton and sets up the title bar and the clShipDiffAddress block. It then fills the fields
 * from the stored user profile when shared preferences mark the user as logged in, or from locally
 * saved shipping data otherwise. The country and state dropdowns are linked: updateStateList finds
 * a country name in mainCountriesList, sets the state text and rebuilds the state adapter. An
 * observer on viewModel.userProfile hides the progress bar, then either saves the returned profile
 * and closes the fragment or shows the error.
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
import androidx.fragment.app.createViewModelLazy
import java.util.concurrent.atomic.AtomicReference

import app.binding.FormBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.countries.CountryDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.network.models.userProfile.Shipping
import app.vallerel.android.ui.activities.HomeActivity
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.repository.ApiInterfaceRepository
import app.ui.listeners.ClickDispatcher
import androidx.core.content.ContextCompat
import toast.ToastUtils
import app.vallerel.viewmodel.FlagsViewModel
import app.vallerel.viewmodel.ShippingViewModel
import titlebar.TitleBarListener
import app.ui.core.BaseFragment

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

class ShippingDetailsFragment : BaseFragment<ShippingViewModel, FormBinding, ApiInterfaceRepository>() {

    /**
     * Created on first access through createViewModelLazy with three providers built from this
     * fragment; the success observer sets its isLoading to true just before this fragment is
     * removed.
     */
    val sharedViewModel: FlagsViewModel by createViewModelLazy(
        FlagsViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentCreationExtrasProvider(this),
        FragmentViewModelFactoryProvider(this)
    )
    /**
     * loginData and defaultData stay null until onViewCreated reads them from ApiData.
     */
    var loginData: LoginData? = null
    var defaultData: DefaultData? = null
    lateinit var mainCountriesList: ArrayList<CountryDataItem>
    /**
     * Set from the "from_cart_screen" argument and stays false when arguments are null or the key
     * is missing, which hides clShipDiffAddress and always shows the form.
     */
    var fromCartScreen = false
    @JvmField var shipDiffAddressEnabled = false
    var shippingDetails: Shipping? = null
    companion object {
        const val NO_FLAG = 0
    }
    override fun getViewModelClass(): Class<ShippingViewModel> =
        ShippingViewModel::class.java

    override fun getApplicationInstance(): Application = requireActivity().application

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FormBinding {
        val binding = FormBinding.inflate(inflater, container, false)
        return binding
    }

    override fun createRepository(): ApiInterfaceRepository =
        ApiInterfaceRepository(remoteDataSource.buildApi())

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        loginData = ApiData.getInstance().getLoginData(requireContext())
        ApiData.getInstance().getSettingsData(requireContext())
        arguments?.let {
            fromCartScreen = it.getBoolean("from_cart_screen")
        }
        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        binding.titleBar.setTitleBarHeading(getString(R.string.shippinAdd))
        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
                setTitleBarFragment(button, this@ShippingDetailsFragment)
            }
            override fun onTextChanged(text: String) {}
            override fun onTitleClick() {}
            override fun onRightButtonClick(button: AMSTitleBar.RightButton) {}
            override fun onCloseClick() {}
        })
        binding.actionButton.setButtonText(getString(R.string.save_profile))
        binding.actionButton.setOnClickListener(ClickListener(this, 2))
        shipDiffAddressEnabled = ApiData.getInstance().isReady
        if (fromCartScreen) {
            binding.clShipDiffAddress.visibility = View.VISIBLE
            if (!shipDiffAddressEnabled) {
                binding.clShippingFormParent.visibility = View.GONE
                binding.iconView.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.unchecked)
                )
            } else {
                binding.clShippingFormParent.visibility = View.VISIBLE
                binding.iconView.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick)
                )
            }
        } else {
            binding.clShipDiffAddress.visibility = View.GONE
            binding.clShippingFormParent.visibility = View.VISIBLE
        }

        binding.iconView.setOnClickListener(ClickDispatcher(this, 2))
        // This full country list serves every code and name lookup here, state lists included,
        // while the country dropdown is filled from the separate shipping-country list below.
        mainCountriesList =
            ApiData.getInstance().getAllCountries(requireContext()) as ArrayList<CountryDataItem>
        // Either source may be null, and the form then stays empty.
        if (requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false)
        ) {
            var userProfile = ApiData.getInstance().getUserProfileData(requireContext())
            if (userProfile != null) {
                val shipping = userProfile.shipping
                if (shipping != null) {
                    // Field names do not follow the form's meaning: inputFive is the first name,
                    // inputSix the last name, inputFour the company, inputOne and inputTwo the
                    // address lines, inputThree the city and inputSeven the postcode.
                    binding.inputFive.setText(shipping.first_name)
                    binding.inputSix.setText(shipping.last_name)
                    binding.inputFour.setText(shipping.company)
                    binding.inputOne.setText(shipping.address_1)
                    binding.inputTwo.setText(shipping.address_2)
                    binding.inputThree.setText(shipping.city)
                    binding.inputSeven.setText(shipping.postcode)
                    // The stored country is a code matched without case, so "us" finds the entry
                    // coded "US". Its name goes into the dropdown and is passed on so
                    // updateStateList can turn the stored state code into a name. With no match,
                    // both dropdowns stay unset.
                    val shippingCountry =
                        mainCountriesList.filter { it.code.equals(shipping.country, ignoreCase = true) }
                            .firstOrNull()
                    if (shippingCountry != null) {
                        binding.dropdownOne.setText(shippingCountry.name)
                        updateStateList(shippingCountry.name, shipping.state)
                    }
                }
            }
        } else {
            var shipping = ApiData.getInstance().getLocalShippingData(requireContext())
            if (shipping != null) {
                binding.inputFive.setText(shipping.first_name)
                binding.inputSix.setText(shipping.last_name)
                binding.inputFour.setText(shipping.company)
                binding.inputOne.setText(shipping.address_1)
                binding.inputTwo.setText(shipping.address_2)
                binding.inputThree.setText(shipping.city)
                binding.inputSeven.setText(shipping.postcode)
                val shippingCountry =
                    mainCountriesList.filter { it.code.equals(shipping?.country, ignoreCase = true) }
                        .firstOrNull()

                if (shippingCountry != null) {
                    binding.dropdownOne.setText(shippingCountry.name)
                    updateStateList(shippingCountry.name, shipping.state)
                }
            }
        }

        // Only names are kept, so dropdownOne's text is a country name, which is what
        // updateStateList matches against mainCountriesList.
        val allShippingCountries = ApiData.getInstance().getAllShippingCountries(requireContext())
        val countriesNameList = allShippingCountries.map { it.name }
        val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, countriesNameList)
        binding.dropdownOne.apply {
            setAdapter(adapter)
            adapter.notifyDataSetChanged()
            setOnTouchListener(FieldTouchListener(this@ShippingDetailsFragment, 0))
            // The watcher is attached after the prefill above, so the setText calls there do not
            // fire it and wipe the restored state.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Passing an empty state clears dropdownTwo, so any change to the country
                    // text, typed or picked, resets the state and reloads its list.
                    updateStateList(s.toString(), "")
                }
            })
        }
        // Only Success and Error act; any other result is ignored and leaves the progress bar as
        // it is.
        viewModel.userProfile.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    ToastUtils.success(
                        requireContext(),
                        getString(R.string.profile_update_success),
                        1
                    ).show()
                    // The returned profile is saved as Gson JSON while requireContext() is still
                    // valid, before the fragment is removed.
                    ApiData.getInstance()
                        .saveUserProfileData(
                            requireContext(),
                            Gson().toJson(
                                result.value,
                            ),
                        )
                    sharedViewModel.isLoading.value = true
                    (requireActivity() as HomeActivity).removeFragment(this@ShippingDetailsFragment)
                }

                is ApiResult.Error -> {
                    binding.progressBar.visibility = View.GONE
                    ToastUtils.error(
                        requireContext(),
                        result.errorBody?.message.toString(),
                    ).show()
                }

                else -> {}
            }
        }
    }

    /**
     * Makes two passes over mainCountriesList, both matching selectedCountry by exact,
     * case-sensitive name. With a non-empty state code, the first state whose code matches without
     * case is shown: "ca" under a country with a state coded "CA" shows that state's name. An
     * unmatched code leaves the text unchanged, and an empty code clears it. The second pass
     * replaces the state adapter with that country's state names.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun updateStateList(selectedCountry: String, state: String) {
        if (state.isNotEmpty()) {
            val states = mainCountriesList.filter { it.name.equals((selectedCountry)) }
            if (states.isNotEmpty()) {
                val matchingStates = states.first().states.filter {
                    it.code.equals(
                        state,
                        ignoreCase = true
                    )
                }
                if (matchingStates.isNotEmpty()) {
                    binding.dropdownTwo.setText(matchingStates.first().name)
                }
            }
        } else {
            binding.dropdownTwo.setText("")
        }
        // Shared with the touch listener, which reads whether the state list has entries
        val isForward = AtomicReference<Boolean?>(false)
        // If no country has this name, the old adapter stays and isForward remains false.
        val states = mainCountriesList.filter { it.name.equals(selectedCountry) }
        if (states.isNotEmpty()) {
            val statesList = states.first().states.map { it.name }
            // This is true only when the country has at least one state; a country with an empty
            // list gets an empty adapter and false.
            isForward.set(statesList.isNotEmpty())
            val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, statesList)
            binding.dropdownTwo.apply {
                setAdapter(adapter)
            }
        }
        // A new listener is set on each call, so it always reads the isForward of the latest
        // country.
        binding.dropdownTwo.setOnTouchListener(PageTouchListener(this, isForward, 0))
    }
}
