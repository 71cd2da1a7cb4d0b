/*
 * Runs the startup screen: it loads the default configuration from the network, falls back to a
 * saved copy, applies it, and then sends the user on to consent, login, a store picker or the home
 * activity. onViewCreated restores any stored store credentials and calls fetchInitData; when
 * offline that goes straight to loadDefaultData, whose result reaches applyDefaultData.
 * applyDefaultData saves the data, sets the app locale and the global API settings in ApiConfig,
 * and then either loads settings or runs the dashboard loader at once. checkMultisiteStores and
 * routeToNextScreen pick the next screen, and each screen switch replaces R.id.container without a
 * back stack entry. All persisted flags and credentials live in the CMS_SHARED_PREFERENCES file.
 */
package app.ui2

import ads.AdUnitState
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.android.network.models.customerLanguage.CustomerLanguageModel
import app.vallerel.android.network.models.defaultData.ApiVersionInfo
import app.vallerel.android.network.models.defaultData.AppMonetizationDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import androidx.viewbinding.ViewBinding as FragmentBinding
import com.google.gson.Gson
import config.ApiConfig
import config.ApiCredentials
import app.binding.FrameRootBinding
import extensions.showToast
import java.util.Locale
import app.repository.SplashRepository
import app.config.AppConfigHolder
import app.rating.getCustomerLanguages
import app.rating.isNetworkAvailable
import app.vallerel.viewmodel.AppInitViewModel

class SplashFragment : BaseFragment<AppInitViewModel, FragmentBinding, ApiUtils>() {
    /**
     * Holds the ad unit id that prepareAdUnit sets before each monetization load; it lives as long
     * as this fragment instance.
     */
    private val state = AdUnitState()

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding =
        FrameRootBinding.inflate(inflater, container, false)

    /**
     * The repository handed to the base class wraps the API built by remoteDataSource, which the
     * base class provides.
     */
    override fun createRepository(): ApiUtils =
        SplashRepository(remoteDataSource.buildApi())

    override fun getViewModelClass(): Class<AppInitViewModel> = AppInitViewModel::class.java

    /**
     * Swaps the whole container for the given screen; since nothing goes on the back stack, back
     * does not return to the splash. commit() only schedules the change, so it runs after the
     * current call returns.
     */
    fun replaceFragment(fragment: Fragment) {

        val fragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.disallowAddToBackStack()
        fragmentTransaction.commit()
    }

    /**
     * Tries the v2 default endpoint first, then the wc default endpoint on error, and uses the
     * copy ApiData last saved whenever the network is missing at either point.
     */
    fun loadDefaultData() {
        val context = requireContext()
        if (isNetworkAvailable(context)) {

            // The request only starts the load; the result arrives through defaultDataLiveData
            // below, observed with the view lifecycle so callbacks stop once the view is
            // destroyed.
            getViewModel().loadDefaultData(ApiConfig.default_v2_base_url + "/api/default")

            getViewModel().defaultDataLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    when (it) {
                        is ApiResult.Success -> {
                            // Handle success
                            val data = it.data
                            applyDefaultData(data)
                        }

                        is ApiResult.Error -> {
                            val context = requireContext()
                            if (isNetworkAvailable(context)) {

                                // On error the second endpoint is tried; its result goes to
                                // DefaultDataObserver3 rather than back into this block.
                                getViewModel().getWcDefaultData(ApiConfig.default_base_url + "/api/wc/default")

                                getViewModel().refreshedDefaultDataLiveData.observe(
                                    viewLifecycleOwner,
                                    DefaultDataObserver3(this)
                                )
                            }
                            else{

                                val dataHolder =
                                    ApiData.getInstance()

                                val context = requireContext()
                                // Offline after a failed request, the saved copy is used; if it
                                // returns null, applyDefaultData shows the error toast.
                                val data = ApiData.getDefaultData(context)
                                applyDefaultData(data)

                            }


                        }
                    }
                }
            }

        }
        else{
            val dataHolder =
                ApiData.getInstance()

            val context = requireContext()
            val data = ApiData.getDefaultData(context)
            applyDefaultData(data)

        }
    }

    /**
     * Stores the defaults, applies the language, then points ApiConfig at the configured hosts
     * before navigation. A null input only shows an error toast and leaves the screen as it is.
     */
    fun applyDefaultData(data: DefaultData?) {
            if (data != null) {
                val json = Gson().toJson(data)

                val dataHolder = ApiData.getInstance()
                ApiData.saveDefaultData(requireContext(), json)


                // The Gson round trip gives a separate object, so the edits below to
                // api_version_info do not touch the caller's data, which is what
                // DashboardConfigLoader receives.
                val defaultDataResponse = Gson().fromJson<DefaultData>(
                    json,
                    DefaultData::class.java
                )
                // AppConfigHolder gets the round-tripped copy, the same one that api_version_info
                // is filled into below.
                AppConfigHolder.defaultData = defaultDataResponse
                var languageFeatureData =
                    defaultDataResponse.theme
                        ?.subscription_add_ons
                        ?.language_support_feature?.status

                // Language handling runs only when the feature status is exactly 1; null or any
                // other number skips it and keeps the current locale.
                var isLanguageSupport = false
                if (languageFeatureData != null) isLanguageSupport =
                    languageFeatureData == 1
                if (isLanguageSupport) {

                    var localCode: String
                    // An absent key reads as the default '', which counts as no choice below.
                    var selectedLanguage = requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                    )
                        .getString(
                            "selected_language_code", ""
                        ).toString()

                    val supportedLanguage: List<CustomerLanguageModel> = getCustomerLanguages()


                        // With no stored choice ('' or '0'), the default language's part before
                        // '_' is used, e.g. 'fr_FR' becomes 'fr'.
                        if ((selectedLanguage.isEmpty() || selectedLanguage == "0")) {
                            selectedLanguage = defaultDataResponse.language.toString().split("_").first()
                        }
                        // A language matches when the part before '_' of either its systemCode or
                        // its code equals the choice, ignoring case: systemCode 'FR_ca' matches
                        // the choice 'fr'.
                        val filteredList = supportedLanguage.mapNotNull {
                            val naArry = it.systemCode.split("_")
                            val country = naArry.first()
                            val systemCode = it.code.split("_").first()
                            when {
                                country.equals(
                                    selectedLanguage,
                                    true
                                ) ||
                                        systemCode.equals(
                                            selectedLanguage,
                                            true
                                        ) -> {
                                    it
                                }

                                else -> {
                                    null
                                }
                            }
                        }
                        if (filteredList.isNotEmpty()) {
                            // Only the first match counts. Its systemCode is cut at '_' or,
                            // failing that, at '-', so 'pt-BR' gives 'pt' and 'de' stays 'de'.
                            localCode = filteredList.first().systemCode

                            if (localCode.contains("_")) {
                                localCode =
                                    localCode.split("_").first()
                            } else if (localCode.contains("-")) {
                                localCode =
                                    localCode.split("-").first()
                            }
                            requireContext().getSharedPreferences(
                                "CMS_SHARED_PREFERENCES",
                                Context.MODE_PRIVATE
                            )
                                .edit().putString(
                                    "language",
                                    filteredList.first().name
                                ).apply()
                        } else {
                            // When no supported language matches, English is used.
                            localCode = "en"
                            requireContext().getSharedPreferences(
                                "CMS_SHARED_PREFERENCES",
                                Context.MODE_PRIVATE
                            )
                                .edit().putString(
                                    "language",
                                    "English"
                                ).apply()
                        }

                    // 'local' keeps the bare language code, while 'language' above keeps the
                    // display name.
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).edit { putString("local", localCode) }



                    // The locale carries only a language, with no country. Setting it as default
                    // and on the configuration makes later resource lookups and layout direction
                    // follow it, e.g. right-to-left for 'ar'.
                    val locale = Locale(localCode)

                    val resources: Resources = resources
                    val displayMetrics: DisplayMetrics = resources.displayMetrics
                    Locale.setDefault(locale)

                    val configuration = resources.configuration

                    configuration.setLayoutDirection(locale)
                    configuration.setLocale(locale)

                    resources.updateConfiguration(configuration, displayMetrics)

                    }
                 // The loader is invoked as a function, either right away below or later through
                 // ApiDataSaveObserver.
                 val navigationToFragment = DashboardConfigLoader(data,json,this)
                // Only a status of 1 turns v2 routes on; missing base URLs keep the values
                // ApiConfig already had. fetchInitData reads useV2Routes when it builds its URL.
                ApiConfig.useV2Routes = defaultDataResponse.api_v2_status == 1
                ApiConfig.v1BaseUrl = defaultDataResponse.api_v1_baseurl ?: ApiConfig.v1BaseUrl
                ApiConfig.v2BaseUrl =   defaultDataResponse.api_v2_baseurl ?: ApiConfig.v2BaseUrl

                 // After this api_version_info is never null, and the copy saved next includes
                 // that change.
                 if(defaultDataResponse.api_version_info ==null) {

                     defaultDataResponse.api_version_info = ApiVersionInfo()

                }

                val settingsutils = ApiData.getInstance()

                ApiData.saveDefaultData(requireContext(),Gson().toJson(defaultDataResponse))


                // Service 5 must first load settings from the settings URL; that URL must be
                // present, or !! throws NullPointerException here. Any other service navigates at
                // once.
                if(defaultDataResponse.service == 5) {

                        val url = defaultDataResponse.api_version_info?.api_ams_wc_get_all_settings?.apiUrl!!

                    getViewModel().loadSettings(url)


                }
                else{

                    navigationToFragment()

                }
                // The settings observer is registered in both branches; it gets the loader so that
                // navigation can continue once settings arrive.
                getViewModel().settingsLiveData.observe(
                    viewLifecycleOwner,
                    ApiDataSaveObserver(this, navigationToFragment)
                )



            } else {
                val message = getString(R.string.some_error_occured)
                showToast(message)
            }

    }



    /**
     * Opens the store picker with fromStart set to true, replacing the splash the same way
     * replaceFragment does.
     */
    fun openStartFragment(){
        val fragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = MultiSiteFragment()

        val args = Bundle()

        args.putBoolean("fromStart", true)

        fragment.arguments = args

        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.disallowAddToBackStack()
        fragmentTransaction.commit()
    }

    /**
     * Checks consent, then login, then home, in that order; the first that applies opens and
     * returns.
     */
    fun routeToNextScreen(data: DefaultData) {
        val formFeatureData = data.theme
            ?.subscription_add_ons
            ?.consent_form_feature

        // Consent is shown only when the feature status is 1, form_bool is 1 and consentData has
        // not been stored as true. With the feature on, a missing form_bool throws at the !!
        // below.
        val isConsentFormEnable: Boolean = formFeatureData?.status?.let { status ->
            status == 1
        } ?: false
        if (isConsentFormEnable) {
            if (formFeatureData?.data?.form_bool!! == 1) {
                if (!requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                    ).getBoolean("consentData", false)
                ) {
                    replaceFragment(ConsentFragment())
                    return
                }
            }
        }

        // Login is required when login is the first screen or guest browsing is 0; a null guest
        // flag does not require it.
        var gs = data.theme?.app_settings?.general_settings?.is_login_first_screen == 1

        if (gs || data.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool == 0) {
            // This holds the isLoggedIn flag; a logged-in user skips the login screen.
            val disableLogin = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            ).getBoolean("isLoggedIn", false)
            if (disableLogin.not()) {
                val disableLoginModule: Boolean = data.theme?.app_settings?.general_settings
                    ?.disable_login_signup_module?.let { it == 1 } ?: false
                // Even when login is required, it is skipped if the login module is disabled
                // (value 1) or store_authorization is 0.
                if (!disableLoginModule && data.store_authorization != 0) {
                    replaceFragment(LoginFragment())
                    return
                }
            }
        }

        // Home opens after a one-second delay on the main thread. isAdded covers the fragment
        // being removed during that second, when requireActivity would throw.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                val activity = requireActivity()
                val intent = Intent(activity, HomeActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops the existing activities, so back from
                // home exits instead of returning here.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }
        }, 1000L)

    }


    companion object {

        /**
         * Sets the fragment's ad unit id from entry i, then runs the monetization load for it; i
         * must be a valid index of list.
         */
        @JvmStatic
        fun prepareAdUnit(i: Int, data: DefaultData, splashFragment: SplashFragment, list: List<AppMonetizationDataItem>) {
            splashFragment.state.adUnitId = list[i].android_ad_unit_id
            // fails early when the fragment is no longer attached
            splashFragment.requireActivity()
            val loadMonetisationForAdUnit = LoadMonetizationAction(i, data, splashFragment, list)
            loadMonetisationForAdUnit()
        }

        /**
         * Decides whether a store must be chosen before routing. Any exception, such as from
         * requireContext on a detached fragment or a missing device country, is only printed, and
         * then no screen is opened.
         */
        @JvmStatic
        fun checkMultisiteStores(splashFragment: SplashFragment, data: DefaultData) {
            try {
                var status = data.theme
                    ?.subscription_add_ons
                    ?.multisite_support_feature
                    ?.status
                var multisiteEnable = false
                if (status != null) {
                    multisiteEnable = status == 1
                }
                if (multisiteEnable) {
                    val defaultMultiSiteStores =
                        splashFragment.requireContext().getSharedPreferences(
                            "CMS_SHARED_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                            .getBoolean(
                                "multiSite",
                                false
                            )
                    // multiSite true means a store was already picked, so routing goes straight
                    // on.
                    if (!defaultMultiSiteStores) {
                        val multisiteStores = data.multisite_connected_stores
                        if (multisiteStores.isNullOrEmpty()) {
                            splashFragment.routeToNextScreen(data)
                        }
                        else {
                            val list = multisiteStores.toMutableList()
                            val countryISO =
                                splashFragment.context?.resources?.configuration?.locale?.country!!
                            var storeClientID: String? = ""
                            var storeClientSecret = ""
                            var count = 0
                            var storeName: String? = ""
                            // Counts the stores whose country_iso equals the device country,
                            // ignoring case, and keeps the last match's details. E.g. device 'DE'
                            // with stores US and DE gives count 1; with US, DE and de it gives 2
                            // and leads to the picker.
                            for (store in list) {
                                if (countryISO.equals(store.country_iso, true)) {
                                    count++
                                    storeClientID = store.client_id
                                    storeClientSecret = store.client_secret
                                    storeName = store.app_name
                                }
                            }

                            // a single matching store with a client id continues, otherwise the store is picked by the user
                            if ((if (count == 1) storeClientID else null) != null) {
                                // the one store of the device's country counts as picked: its credentials from now on
                                splashFragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                                    .putString("client_id", storeClientID).putString("client_secret", storeClientSecret)
                                    .putBoolean("multiSite", true).putString("MergeAppName", storeName).apply()
                                // ApiCredentials is updated as well, not only the stored copy that
                                // onViewCreated reads on the next start.
                                ApiCredentials.clientId = storeClientID!!
                                ApiCredentials.clientSecret = storeClientSecret
                                splashFragment.routeToNextScreen(data)
                            } else {
                                splashFragment.openStartFragment()
                            }
                        }

                    } else {
                        splashFragment.routeToNextScreen(data)
                    }
                } else {
                    splashFragment.routeToNextScreen(data)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Loads the init data when online, taking the host from ApiCredentials.environment and the
     * path from ApiConfig.useV2Routes; offline it skips init and goes straight to the default
     * data.
     */
    fun fetchInitData() {

        val context = requireContext()
        if (isNetworkAvailable(context)) {

        // dev, test and stage each have their own host; any other environment value falls to the
        // last branch.
        getViewModel().loadInitData(
            when (ApiCredentials.environment) {
                "dev" -> {
                    if (ApiConfig.useV2Routes) "https://dev.v2.wordpress.api.platform.example/api/init"
                    else "https://dev.wordpress.api.platform.example/api/wc/init"
                }

                "test" -> {
                    if (ApiConfig.useV2Routes) "https://test.v2.wordpress.api.platform.example/api/init"
                    else "https://test.wordpress.api.platform.example/api/wc/init"
                }

                "stage" -> {
                    if (ApiConfig.useV2Routes) "https://stage.v2.wordpress.api.platform.example/api/init"
                    else "https://stage.wordpress.api.platform.example/api/wc/init"
                }

                else -> {
                    if (ApiConfig.useV2Routes) "https://v2.wordpress.api.platform.example/api/init"
                    else "https://wordpress.api.platform.example/api/wc/init"
                }
            }
        )

            // The result is handled by InitDataObserver, not by this fragment.
            getViewModel().initDataLiveData.observe(viewLifecycleOwner, InitDataObserver(this))

        }
        else{

            loadDefaultData()

        }
    }

    /**
     * Restores a chosen store's credentials, then starts the init load in either case.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val clientId = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        ).getString("client_id", "").toString()
        val clientSecret = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        ).getString("client_secret", "").toString()
        // The credentials stay unset only when both values are empty or '0'. If just one is set,
        // e.g. id 'abc' with an empty secret, the else branch assigns both, the secret as ''.
        if((clientId == "0" || clientId.isEmpty()) && (clientSecret == "0" || clientSecret.isEmpty())) {

            fetchInitData()

        }
        else{
            // a store is chosen (multi-site picker or My Apps): its requests carry its credentials
            ApiCredentials.clientId = clientId
            ApiCredentials.clientSecret = clientSecret
            fetchInitData()
        }

    }

}
