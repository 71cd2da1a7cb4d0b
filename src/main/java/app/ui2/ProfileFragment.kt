/*
 * Builds the account screen from cached data and sets up the title bar, greeting, rewards points,
 * chat row and section visibility. In onViewCreated it reads the default config, the login flag,
 * the login data and the cached user profile into fields. It then asks ProfileViewModel for a
 * fresh profile and for the country list, and attaches LiveData observers for the results. The
 * fields defaultData, loginData, userProfile and isLoggedIn are shared by every method, so they
 * must be filled before updateGreeting, updateSectionVisibility or fetchUserProfile run. Row taps
 * go through onClick, which opens other fragments in HomeActivity or asks to confirm logout, and a
 * callback registered in onCreate handles the back button.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.api.ApiRepository
import app.binding.FragmentProfileBinding
import app.repository.OrderHistoryRepository
import app.ui.core.BaseFragment
import app.ui.theme.ThemeUtils
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.ApiAmsWcGetUserProfile
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.defaultData.colors
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.ProfileViewModel
import app.vallerel.viewmodel.ScreenStateViewModel
import coil.imageLoader
import coil.request.ImageRequest
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import app.config.AppConfigHolder
import titlebar.TitleBarListener
import viewutils.hide
import viewutils.show

class ProfileFragment : BaseFragment<ProfileViewModel, FragmentProfileBinding, OrderHistoryRepository>(), TitleBarListener, View.OnClickListener {
    /**
     * ScreenStateViewModel created on first access through createViewModelLazy, using store,
     * extras and factory providers built around this fragment; getViewModel3 returns it, and
     * flagA, flagB, flagC and flagD are read or written through it.
     */
    private val viewModelProvider by createViewModelLazy(
        ScreenStateViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentCreationExtrasProvider(this),
        FragmentViewModelFactoryProvider(this),
    )

    /**
     * Set in onViewCreated; reading it earlier, for example by calling updateSectionVisibility
     * first, throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Null when no login is stored, and fetchUserProfile then sends no request.
     */
    var loginData: LoginData? = null
    /**
     * Profile cached on the device; updateGreeting, the rewards label and the edit-profile bundle
     * read it, and it may be null.
     */
    var userProfile: UserProfileData? = null
    var isLoggedIn: Boolean = false
    /**
     * Assigned only when the logout row is tapped, so it must not be read before that.
     */
    lateinit var mDialog: AlertDialog

    /**
     * Sends a request only when loginData and the profile endpoint URL are both present. The auth
     * value joins token_type and access_token with a space, so "Bearer" and "abc" give "Bearer
     * abc".
     */
    fun fetchUserProfile() {
        loginData?.let { loginData: LoginData ->
            val viewModel = getViewModel()
            val urlModel: ApiAmsWcGetUserProfile? = defaultData.api_version_info?.api_ams_wc_get_user_profile
            val url = urlModel?.getApiUrl()
            val authToken = "${loginData.token_type} ${loginData.access_token}"
            url?.let { viewModel.getUserProfile(it, authToken) }
        }
    }

    fun getViewModel3(): ScreenStateViewModel = viewModelProvider

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentProfileBinding = FragmentProfileBinding.inflate(inflater, container, false)

    /**
     * remoteDataSource is not declared here; its buildApi result is passed to
     * OrderHistoryRepository.
     */
    override fun createRepository() = OrderHistoryRepository(remoteDataSource.buildApi())

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun getApplicationInstance(): Application = requireActivity().application

    /**
     * setTitleBarFragment is not declared here; it receives the pressed button and this fragment.
     */
    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        setTitleBarFragment(button, this)
    }

    /**
     * Right-button taps are ignored.
     */
    override fun onRightButtonClick(actionButton: AMSTitleBar.RightButton) {
    }


    /**
     * Logged in: the address, orders and rewards rows and their dividers are shown only when
     * service is 5; with another value they keep their current visibility. Logged out: the login
     * row follows the disable flag, settings stays visible, and profile, logout, password,
     * address, orders and rewards are hidden.
     */
    fun updateSectionVisibility() {
        if (isLoggedIn) {
            // User is logged in - show full profile section
            if (defaultData.service == 5) {
                binding.clAddress.isVisible = true
                binding.vwOrders.isVisible = true
                binding.clOrders.isVisible = true
                binding.clRewards.isVisible = true
                binding.vwRewards.isVisible = true
                binding.vwAddress.isVisible = true
            }
            binding.clProfile.show()
            binding.vwProfile.show()
            binding.clLogout.show()
            binding.vwLogout.show()
            binding.clSettings.show()
            binding.vwSettings.show()
            binding.clPassword.show()
            binding.vwPassword.show()
            binding.clLogin.hide()
            binding.vwLogin.hide()
        } else {

            val setLoginSignup =
                defaultData.theme
                    ?.app_settings
                    ?.general_settings
                    ?.disable_login_signup_module
            // Only a value of exactly 1 hides the login row, so null or any other number shows it.
            val isDisableLogin = setLoginSignup == 1
            if (isDisableLogin) {
                binding.clLogin.isGone = true
                binding.vwLogin.isGone = true
            } else {
                binding.clLogin.isVisible = true
                binding.vwLogin.isVisible = true
            }
            // User is not logged in - show limited section
            binding.clSettings.show()
            binding.vwSettings.show()
            binding.clProfile.hide()
            binding.vwProfile.hide()
            binding.clLogout.hide()
            binding.vwLogout.hide()
            binding.clPassword.hide()
            binding.vwPassword.hide()
            binding.clAddress.hide()
            binding.vwAddress.hide()
            binding.clOrders.hide()
            binding.clRewards.hide()
        }
    }

    /**
     * Logged in with a profile: the hi text is followed by whichever of first_name and last_name
     * is non-empty, and "!" is added. For example "A" and an empty last name give hi + " A!". When
     * both names are empty it falls back to name, and a null name gives hi + " !". Logged in
     * without a profile, both text views stay as they were.
     */
    fun updateGreeting() {
        if (isLoggedIn) {
            userProfile?.let { profile: UserProfileData ->
                var displayName =
                    if (!profile.first_name.isNullOrEmpty() || !profile.last_name.isNullOrEmpty()) {
                        "${getString(R.string.hi)}${if (!profile.first_name.isNullOrEmpty()) " ${profile.first_name}" else ""}${if (!profile.last_name.isNullOrEmpty()) " ${profile.last_name}" else ""}"
                    } else {
                        "${getString(R.string.hi)} ${profile.name ?: ""}"
                    }
                displayName += "!"
                binding.tvUsername.text = displayName
                binding.tvEmail.text = profile.email
            }
        } else {
            // Guests get hi plus the guest text with no "!", and the email line is cleared.
            val greeting = "${getString(R.string.hi)} ${getString(R.string.guest)}"
            binding.tvUsername.text = greeting
            binding.tvEmail.text = ""
        }
    }

    companion object {
        const val DEFAULT_ARG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is only active while
        // the fragment's lifecycle is at least started.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        if (requireActivity() is HomeActivity) {
                            // A missing "fromBottom" argument counts as false. When it is true,
                            // finishAffinity closes the host activity along with the activities
                            // below it in the task; otherwise HomeActivity removes just this
                            // fragment.
                            if (arguments?.getBoolean("fromBottom") ?: false) {
                                requireActivity().finishAffinity()
                            } else {
                                (requireActivity() as HomeActivity).removeFragment(this@ProfileFragment)
                            }
                        } else {
                            // Hosts other than HomeActivity pop their back stack instead, and any
                            // exception is printed and swallowed.
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Makes sure the ApiData singleton exists before its static getters run; the same check is
        // repeated before the login and profile reads.
        if (ApiData.getInstance() == null) {
            ApiData.instance = ApiData()
        }
        defaultData = ApiData.getDefaultData(requireContext())

        binding.amsTitleBar.setTitleBarHeading(getString(R.string.myAccount))
        binding.amsTitleBar.setTitleBarListener(this)

        // With "fromBottom" true the left button is MENU when HomeActivity.isMenuEnabled is true
        // and NONE otherwise; with it false the button stays unchanged; when the key is absent it
        // is BACK. Without arguments nothing changes. An exception here, such as a host that is
        // not a HomeActivity, is ignored and the setup continues.
        try {
            if (arguments != null) {
                if (requireArguments().containsKey("fromBottom")) {
                    if (requireArguments().getBoolean("fromBottom")) {
                        val drawerLocked = (requireActivity() as HomeActivity).isMenuEnabled
                        if (drawerLocked) {
                            binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    }
                } else {
                    binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
                }
                // "postTitle" replaces the heading only when it is non-empty.
                if (requireArguments().containsKey("postTitle")) {
                    var barTitle = requireArguments().getString("postTitle", "")
                    if (barTitle.isNotEmpty()) {
                        binding.amsTitleBar.setTitleBarHeading(barTitle)
                    }
                }
            }
        } catch (ignore: Exception) {
        }

        try {
            // Header background comes from the primary header color; on failure the trace is
            // printed and the default background remains.
            binding.amsComposeView.applyBackground(
                AppConfigHolder.toColorSpec(defaultData.theme?.base_style?.header_primary_color_object?.app_data),
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // The title bar and its background view both get the result of
        // parseColorWithAlpha("#FFFFFF", 0f).
        ThemeUtils
            .parseColorWithAlpha("#FFFFFF", 0f)
            .apply { binding.amsTitleBar.setTitleBackgroundColor(this) }.apply {
                binding.amsTitleBar.backgroundView?.setBackgroundColor(
                    ThemeUtils.parseColorWithAlpha(
                        "#FFFFFF",
                        0f,
                    ),
                )
            }
        binding.tvVersionName.text = "version 2.1.9"

        // Initialize login state and data
        isLoggedIn =
            requireContext()
                .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false)
        if (ApiData.getInstance() == null) {
            ApiData.instance = ApiData()
        }
        loginData = ApiData.getLoginData(requireContext())

        // Load cached user profile
        if (ApiData.getInstance() == null) {
            ApiData.instance = ApiData()
        }
        userProfile = ApiData.getUserProfileData(requireContext())
        // The label shows the balance followed by " pts", so 120 gives "120 pts" and 0 gives "0
        // pts". Without a cached profile the label keeps its layout text.
        userProfile?.let { profile: UserProfileData ->
            if (profile.ams_rewards_points_balance == 0) {
                binding.tvRewards.text = "0 pts"
            } else {
                binding.tvRewards.text = "${profile.ams_rewards_points_balance} pts"
            }
        }
        // Update UI based on login state
        updateGreeting()

        // Only the first entry of the secondary header colors is used for the name and email text.
        // Color.parseColor throws IllegalArgumentException for a hex string it cannot parse, and
        // nothing here catches it.
        defaultData.theme
            ?.base_style
            ?.header_secondary_color_object
            ?.app_data
            ?.colors
            ?.let {
                if (it.isNotEmpty()) {
                    val colorItem = it.first()
                    val color = Color.parseColor(colorItem.hex.toString())
                    binding.tvEmail.setTextColor(color)
                    binding.tvUsername.setTextColor(color)
                }
            }

        // The chat row is shown only when status is 1, showChatLinkInProfile is 1, data is
        // non-empty and at least one module has module_status 1. When data is null or empty the
        // row keeps its current visibility.
        val customerSupportModules = defaultData.theme?.subscription_add_ons?.customer_support_modules
        val status = defaultData.theme?.subscription_add_ons?.customer_support_modules?.status == 1
        if (status) {
            val showChatLinkInProfile =
                defaultData.theme
                    ?.subscription_add_ons
                    ?.customer_support_modules
                    ?.chatSetting
                    ?.showChatLinkInProfile == 1
            if (showChatLinkInProfile) {
                if (!customerSupportModules?.data.isNullOrEmpty()) {
                    val arrayData = customerSupportModules?.data
                    if (arrayData == null) {
                        binding.clChat.isVisible = false
                    }
                    val anyActive = arrayData!!.any { it.module_status == 1 }
                    if (anyActive) {
                        binding.clChat.isVisible = true
                        // Label falls back to "Chat" when chatLinkTextInProfile is null or empty.
                        val text =
                            if (customerSupportModules
                                    .chatSetting
                                    ?.chatLinkTextInProfile
                                    .isNullOrEmpty()
                            ) {
                                "Chat"
                            } else {
                                customerSupportModules.chatSetting.chatLinkTextInProfile ?: "Chat"
                            }
                        binding.tvChat.text = text
                        // Icon URL is aws_url/user_id/app_id/flaticon/ followed by the icon name,
                        // so u, 7, 9, f and c.png give u/7/9/f/c.png. A null segment appears as
                        // "null" because of string templates.
                        var baseUrl =
                            "${defaultData.aws_url}" +
                                "/${defaultData.user_id}" +
                                "/${defaultData.app_id}" +
                                "/${defaultData.aws_directory?.Icons?.flaticon}" +
                                "/"
                        if (customerSupportModules
                                .chatSetting?.chatLinkIconNameInProfile
                                .isNullOrEmpty().not()
                        ) {
                            baseUrl += customerSupportModules.chatSetting.chatLinkIconNameInProfile
                            // Coil loads the image in the background into ivChat; with no icon
                            // name nothing is requested and the layout image stays.
                            val imageLoader = binding.ivChat.context.imageLoader
                            val request =
                                ImageRequest
                                    .Builder(
                                        binding.ivChat.context,
                                    ).data(baseUrl)
                                    // tell Coil to update this image view
                                    .target(
                                        binding.ivChat,
                                    ).build()
                            imageLoader.enqueue(request)
                        }
                    } else {
                        binding.clChat.isVisible = false
                    }
                }
            } else {
                binding.clChat.isVisible = false
            }
        } else {
            binding.clChat.isVisible = false
        }
        // Runs after loginData is read, because fetchUserProfile depends on it.
        updateSectionVisibility()
        // Fetch user profile when login data exists
        fetchUserProfile()

        // Country data is requested only when its endpoint URL is configured.
        defaultData.api_version_info
            ?.api_ams_wc_get_countries?.getApiUrl()?.let { (getViewModel()).getCountryData(it) }

        // Set click listeners
        listOf(
            binding.clProfile,
            binding.clAddress,
            binding.clPassword,
            binding.clSettings,
            binding.clLogin,
            binding.clLogout,
            binding.clOrders,
            binding.clChat,
        ).forEach { it.setOnClickListener(this) }

        // Observe ViewModel LiveData
        getViewModel3().flagA.observe(
            viewLifecycleOwner,
            ApiDataObserver(this),
        )

        getViewModel3().flagD.observe(viewLifecycleOwner, SearchConfigObserver(this))

        (getViewModel()).userProfile.observe(
            viewLifecycleOwner,
            UserProfileObserver2(this),
        )

        getViewModel3().flagC.observe(viewLifecycleOwner, LoginStateObserver(this))
        // Observe country data
        (getViewModel()).countryData.observe(
            viewLifecycleOwner,
            CartListObserver(this),
        )
    }

    override fun onClick(view: View?) {
        // A null view is ignored, and an id that matches no row does nothing.
        view?.apply {
            val binding = this@ProfileFragment.binding
            when (id) {
                // Names default to empty strings, but email is passed as null when there is no
                // profile.
                binding.clProfile.id -> {
                    val bundle = Bundle()
                    bundle.putString("first_name", userProfile?.first_name ?: "")
                    bundle.putString("last_name", userProfile?.last_name ?: "")
                    bundle.putString("email", userProfile?.email)
                    val frag: Fragment = EditProfileFragment()
                    frag.setArguments(bundle)
                    (requireActivity() as HomeActivity).showFragment(
                        frag,
                        true,
                    )
                }

                binding.clOrders.id -> {
                    showInHomeActivity(MyOrdersFragment())
                }

                binding.clPassword.id -> {
                    var frag: Fragment = ChangePasswordFragment2()
                    (requireActivity() as HomeActivity).showFragment(
                        frag,
                        true,
                    )
                }

                // Tapping login does nothing when store_authorization is 0; otherwise flagB is set
                // to false before LoginFragment is shown.
                binding.clLogin.id -> {
                    if (defaultData.store_authorization != 0) {
                        getViewModel3().flagB.value = false
                        var frag: Fragment = LoginFragment()
                        (requireActivity() as HomeActivity).showFragment(
                            frag,
                            true,
                        )
                    }
                }

                // The logout confirmation cannot be dismissed by a back press or an outside tap,
                // so one of its two buttons must be chosen. The positive button uses
                // DialogClickHandler with 0 and the negative uses DialogDismissListener2.
                binding.clLogout.id -> {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(getString(R.string.want_to_logout))
                    builder.setPositiveButton(getString(R.string.yes), DialogClickHandler(this@ProfileFragment, 0))
                    builder.setNegativeButton(getString(R.string.cancel), DialogDismissListener2(this@ProfileFragment))
                    mDialog = builder.create()
                    mDialog.setCanceledOnTouchOutside(false)
                    mDialog.setCancelable(false)
                    mDialog.show()
                    // AlertDialog creates its buttons in show(), so getButton can only be called
                    // after show() and the button colors are set afterwards.
                    mDialog
                        .getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.red,
                            ),
                        )
                    mDialog
                        .getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.butBlue,
                            ),
                        )
                }

                // Settings, address and chat each open a new fragment through
                // HomeActivity.showFragment with true, the same call used for the profile,
                // password and login rows.
                binding.clSettings.id -> {
                    (requireActivity() as HomeActivity).showFragment(
                        SettingsFragment(),
                        true,
                    )
                }

                binding.clAddress.id -> {
                    (requireActivity() as HomeActivity).showFragment(
                        AddressFragment(),
                        true,
                    )
                }

                binding.clChat.id -> {
                    (requireActivity() as HomeActivity).showFragment(
                        CustomChatFragment(),
                        true,
                    )
                }
            }
        }
    }
}
