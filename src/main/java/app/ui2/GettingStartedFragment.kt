/*
 * Runs the getting-started step, which gets the store's default data, applies it to the global API
 * settings and sends the user on to the next screen. Continue requests fresh data through the view
 * model and hands the result to DefaultDataObserver2. Skip passes the copy stored by ApiData to
 * applyDefaultData. applyDefaultData saves the data, sets ApiConfig and AppConfigHolder, may load
 * settings first, then calls checkMultiSiteStores. That method picks a store for the device's
 * country or opens MultiSiteFragment, and navigateToNextScreen chooses consent, login or
 * HomeActivity. State is shared through ApiData, ApiConfig, ApiCredentials and the
 * CMS_SHARED_PREFERENCES flags multiSite, consentData and isLoggedIn.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.ApiVersionInfo
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import com.google.gson.Gson
import config.ApiConfig
import config.ApiCredentials
import app.ui.core.BaseFragment
import databinding.FragmentGettingStartedBinding
import app.repository.SplashRepository
import app.config.AppConfigHolder
import extensions.showToast
import utils.ViewUtils
import app.vallerel.viewmodel.AppInitViewModel

class GettingStartedFragment : BaseFragment<AppInitViewModel, FragmentGettingStartedBinding, SplashRepository>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGettingStartedBinding {
        return FragmentGettingStartedBinding.inflate(inflater, container, false)
    }
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }
    override fun createRepository(): SplashRepository {
        // The repository is built on the API that the base class's remoteDataSource creates.
        return SplashRepository(remoteDataSource.buildApi())
    }

    override fun getViewModelClass(): Class<AppInitViewModel> {
        return AppInitViewModel::class.java
    }

    /**
     * The transaction is added to the back stack, so Back returns to this fragment.
     */
    fun replaceFragment(fragment: Fragment) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * A null argument only hides the progress bar and shows the error toast, so it never
     * navigates.
     */
    fun applyDefaultData(data: DefaultData?) {
        ViewUtils.hide(binding.progressBar)
        if (data != null) {
            val defaultData = Gson().toJson(data)
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            ApiData.saveDefaultData(requireContext(), defaultData)
            // Reading the JSON back gives a separate DefaultData object, so the api_version_info
            // default set below changes this copy and not the caller's data.
            val loadDefault = Gson().fromJson(defaultData, DefaultData::class.java)
            AppConfigHolder.defaultData = loadDefault
            // Routes switch to v2 only when api_v2_status is exactly 1. A null base URL keeps the
            // URL that was set before.
            ApiConfig.useV2Routes = loadDefault.api_v2_status == 1
            ApiConfig.v1BaseUrl = loadDefault.api_v1_baseurl ?: ApiConfig.v1BaseUrl
            ApiConfig.v2BaseUrl = loadDefault.api_v2_baseurl ?: ApiConfig.v2BaseUrl
            // Makes api_version_info non-null before the second save, so the stored JSON always
            // carries that object.
            if (loadDefault.api_version_info == null) {
                loadDefault.api_version_info = ApiVersionInfo()
            }
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            ApiData.saveDefaultData(requireContext(), Gson().toJson(loadDefault))

            val settingsUrl = loadDefault.api_version_info?.api_ams_wc_get_all_settings?.apiUrl
            // Settings are fetched only for service 5 when a settings URL is known. Any other
            // case, such as service 4 or a null apiUrl, goes straight to store selection.
            if (data.service == 5 && settingsUrl != null) {
                viewModel.loadSettings(settingsUrl)
            } else {
                checkMultiSiteStores(data)
            }
            // On a Success result the settings are saved and checkMultiSiteStores runs with the
            // original data. Other results fall to the empty branch, so nothing navigates.
            viewModel.settingsLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Handle success
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        ApiData.saveSettingsData(requireContext(), Gson().toJson(result.value))

                        when {
                            defaultData != null -> {
                                val index = DEFAULT_INDEX
                                checkMultiSiteStores(data)
                            } else -> {
                            showToast(getString(R.string.some_error_occured))
                        }
                        }
                    }
                    else -> {}
                }
            }

        } else {
            showToast(getString(R.string.some_error_occured))
        }
    }

    fun openStartFragment() {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val multiSiteFragment = MultiSiteFragment()
        val bundle = Bundle()
        bundle.putBoolean("fromStart", true)
        multiSiteFragment.arguments = bundle
        transaction.replace(R.id.container, multiSiteFragment)
        transaction.addToBackStack(null)
        transaction.commit()

    }

    /**
     * Decides which store this install talks to before navigating. Each early return leaves the
     * stored credentials untouched.
     */
    fun checkMultiSiteStores(data: DefaultData) {
        try {
            // Check if the multisite support feature is true
            var isMultisiteEnabled = data.theme?.subscription_add_ons?.multisite_support_feature?.status == 1

            // If the feature is disabled, directly call navigateToNextScreen
            if (!isMultisiteEnabled) {
                navigateToNextScreen(data)
                return
            }

            // Retrieve shared preferences
            val sharedData = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

            // Check if `multiSite` is already true, and call navigateToNextScreen if true
            if (sharedData.getBoolean("multiSite", false)) {
                navigateToNextScreen(data)
                return
            }

            // When the feature is enabled and `multiSite` is false, proceed with the country check
            val stores = data.multisite_connected_stores.orEmpty()

            // If no stores are available, call navigateToNextScreen
            if (stores.isEmpty()) {
                navigateToNextScreen(data)
                return
            }

            // Filter stores matching the device's country
            val country = getContext()?.resources?.configuration?.locale?.country!!
            // The locale's country is compared without regard to case: "US" matches a store whose
            // country_iso is "us".
            val filteredStores = stores.filter { country.equals(it.country_iso, ignoreCase = true) }

            when {
                // Only exactly one match that has a client id is picked automatically. No match,
                // two or more matches, or a single match without a client id all open the picker.
                // For example, two stores for US open MultiSiteFragment.
                filteredStores.size == 1 && filteredStores[0].client_id != null -> {
                    val clientId = filteredStores[0].client_id
                    val storeName = filteredStores[0].app_name ?: ""
                    // the one store of the device's country counts as picked: its credentials from now on
                    sharedData.edit().putString("client_id", clientId).putString("client_secret", filteredStores[0].client_secret)
                        .putBoolean("multiSite", true).putString("MergeAppName", storeName).apply()
                    // Setting ApiCredentials in memory as well as in preferences lets requests in
                    // this session use the picked store. With multiSite set to true, later runs
                    // skip this selection.
                    ApiCredentials.clientId = clientId
                    ApiCredentials.clientSecret = filteredStores[0].client_secret

                    // Call navigateToNextScreen for a single matching store
                    navigateToNextScreen(data)
                }
                else -> {
                    // If no single store with a client id matches the country, open the MultiSiteFragment
                    openStartFragment()
                }
            }
        } catch (e: Exception) {
            // Any exception, including the one from the !! when the locale is missing, is only
            // printed, and no navigation happens.
            e.printStackTrace()
        }
    }

    /**
     * The branches are checked in order, consent, then login, then home, and only the first true
     * one acts.
     */
    fun navigateToNextScreen(data: DefaultData) {
        when {
            (data.theme?.subscription_add_ons?.consent_form_feature?.status?.let { it == 1 } ?: false) && (data.theme?.subscription_add_ons?.consent_form_feature?.data?.form_bool!! == 1) &&
                    !requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("consentData", false) -> {
                // Consent is shown when the feature status and form_bool are both 1 and
                // consentData is not yet set. form_bool is read only once status is 1, because &&
                // stops at the first false test.
                val newFragment = ConsentFragment()
                replaceFragment(newFragment)
                // Navigate to ConsentFragment
            }
            (data.theme?.app_settings?.general_settings?.is_login_first_screen == 1) && !requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false) && (data.store_authorization != 0) -> {
                // Login is shown when it is set as the first screen, the user is not logged in and
                // store_authorization is anything but 0.
                val newFragment = LoginFragment()
                replaceFragment(newFragment)
            }
            // isAdded guards requireActivity, which throws once the fragment is detached. When the
            // fragment is detached, nothing happens.
            isAdded -> {
                val activity = requireActivity()
                val intent = Intent(activity, HomeActivity::class.java)
                // NEW_TASK together with CLEAR_TASK clears the existing task, including screens
                // pushed by replaceFragment, so Back from home does not return to onboarding.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Continue fetches fresh data. Skip applies whatever ApiData has saved, and a null result
        // ends in the error toast.
        binding.btnContinue.setOnClickListener { loadDefaultData() }

        binding.tvSkip.setOnClickListener { applyDefaultData(ApiData.getDefaultData(requireContext())) }
        }

    // Fetches the store's default data; DefaultDataObserver2 applies it and goes on to the next screen.
    fun loadDefaultData() {
        // The spinner shown here is hidden at the start of applyDefaultData.
        ViewUtils.show(binding.progressBar)
        viewModel.getWcDefaultData(ApiConfig.default_base_url + "/api/wc/default")
        // A new observer is attached on each tap. It is bound to the view lifecycle, so it is
        // removed when the view is destroyed.
        viewModel.refreshedDefaultDataLiveData.observe(viewLifecycleOwner, DefaultDataObserver2(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
