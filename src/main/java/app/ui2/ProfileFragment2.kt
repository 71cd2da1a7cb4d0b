/*
 * Shows an account screen: a Compose menu hosted inside a view-binding fragment whose title bar is
 * set up from the fragment arguments. onViewCreated loads the default app data, sets the title
 * bar, mounts composeProfile, and watches the delete-account and country results in the view
 * model. composeProfile reads the login flag from the "CMS_SHARED_PREFERENCES" file and the stored
 * profile into remembered state, then builds a profile card and rows through addMenuItem, each
 * gated by fields of defaultData. Other screens signal changes through flagC and flagD of the
 * activity-scoped ScreenStateViewModel, which composeProfile observes while it is on screen.
 * defaultData must be assigned before setContent runs, because composeProfile reads it.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import app.ui.core.ApiResult
import app.api.ApiRepository
import app.binding.FragmentProfileComposeBinding
import app.repository.OrderHistoryRepository
import titlebar.TitleBarListener
import app.ui.core.BaseFragment
import app.ui.core.ApiUtils as BaseRepository
import app.ui.theme.AppTheme.fontFamily as appFontFamily
import toast.ToastUtils
import app.vallerel.viewmodel.ProfileViewModel
import app.vallerel.viewmodel.ScreenStateViewModel
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import coil.compose.AsyncImage
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Also acts as its own TitleBarListener; onViewCreated registers it with the title bar so the left
 * button clicks come back here.
 */
class ProfileFragment2 : BaseFragment<ProfileViewModel, FragmentProfileComposeBinding, BaseRepository>(), TitleBarListener {
    /**
     * Scoped to the activity, so other fragments share the same flags; flagC is set to true here
     * after a successful account deletion.
     */
    val sharedViewModel: ScreenStateViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated; composeProfile reads it on every composition, so composing before
     * onViewCreated would throw UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileComposeBinding {
        return FragmentProfileComposeBinding.inflate(inflater, container, false)
    }

    /**
     * The declared type is ApiUtils, imported under the alias BaseRepository; the instance built
     * is an OrderHistoryRepository wrapping the API from remoteDataSource.
     */
    override fun createRepository(): BaseRepository =
        OrderHistoryRepository(remoteDataSource.buildApi())
    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created enabled and registered with this fragment as lifecycle owner, so it handles back
        // presses only while the fragment is started and is dropped when the fragment is
        // destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (requireActivity() is HomeActivity) {
                        // A missing "fromBottom" argument counts as false; when true,
                        // finishAffinity closes this activity and those below it in the task with
                        // the same affinity.
                        if (arguments?.getBoolean("fromBottom") ?: false) {
                            requireActivity().finishAffinity()
                        } else {
                            (requireActivity() as HomeActivity).removeFragment(this@ProfileFragment2)
                        }
                    } else {
                        // Hosts other than HomeActivity simply pop the fragment back stack.
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded before setContent below because composeProfile reads this data while composing.
        defaultData = ApiData.getDefaultData(requireContext())
        binding.tvVersionName.text = "Version 2.1.9"
        val titleTxt = getString(R.string.myAccount)
        binding.amsTitleBar.setTitleBarHeading(titleTxt)
        binding.amsTitleBar.setTitleBarListener(this)
        // The cast to HomeActivity inside throws for other hosts; the empty catch then ends the
        // argument handling early, so the postTitle heading is skipped as well.
        try {
            arguments?.apply {
                // With arguments present: "fromBottom" true gives MENU or NONE depending on
                // isMenuEnabled, "fromBottom" false leaves the left button untouched, and an
                // absent key gives BACK.
                if (this.containsKey("fromBottom")) {
                    if (getBoolean("fromBottom") == true) {
                        if ((requireActivity() as HomeActivity).isMenuEnabled) {
                            binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    }
                } else {
                    binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
                }
                // A non-empty "postTitle" replaces the heading set from R.string.myAccount; an
                // empty one keeps it.
                if (this.containsKey("postTitle")) {
                    getString("postTitle", "").run {
                        if (this.isNotEmpty()) binding.amsTitleBar.setTitleBarHeading(this)
                    }
                }
            }
        } catch (ex: Exception) {
        }
        binding.composeView.setContent {
            composeProfile()
        }
        // Null values are ignored; any non-null result hides the progress bar before it is checked
        // for success or error.
        viewModel.deleteUserResult.observe(viewLifecycleOwner) {
            it?.let {
                binding.progressBar.visibility = View.GONE
                if (it is ApiResult.Success) {
                    // Each line opens its own editor on the same file: the login flag is cleared
                    // and the stored login and profile data are removed.
                    requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", false).apply()
                    requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("login_data").apply()
                    requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("user_profile_data").apply()
                    // Notifies observers of flagC, including the UserProfileObserver that
                    // composeProfile registers.
                    sharedViewModel.flagC.value = true
                    // Setting the content again starts a new composition, so the remembered state
                    // is rebuilt from the just-cleared preferences and the screen shows the guest
                    // view.
                    binding.composeView.setContent {
                        composeProfile()
                    }
                } else if (it is ApiResult.Error) {
                    // If errorBody or its message is null, toString yields the text "null".
                    ToastUtils.error(requireContext(), it.errorBody?.message.toString()).show()
                }
            }

        }
        //get country
        defaultData.api_version_info?.api_ams_wc_get_countries?.getApiUrl()?.let {
            // Countries are requested only when the defaults include a countries API URL.
            viewModel.getCountryData(it)
        }
        // Only a Success result is saved through ApiData; other results are ignored.
        viewModel.countryData.observe(viewLifecycleOwner){
            run {
                if (it is ApiResult.Success) ApiData.saveAllCountries(
                    requireContext(),
                    it.value
                )
            }
        }
    }

    @Composable
    fun composeProfile(){
        ApiData.getLoginData(requireContext())
        // remember reads the flag only when this composition is created; later changes arrive
        // through the observers set up in DisposableEffect below.
        val isLoggedin = remember {
            mutableStateOf(requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false))
        }
        val profileData = remember { mutableStateOf(ApiData.getUserProfileData(requireContext())) }
        // Logged in with first "Ann" and last "Lee" gives "Ann Lee"; with both empty it falls back
        // to name or ""; logged in without stored profile gives ""; logged out gives the guest
        // string.
        val profileName = remember {
            mutableStateOf(if (isLoggedin.value) profileData.value?.let { data ->
                val first = data.first_name
                val last = data.last_name
                if (first.isNullOrEmpty() && last.isNullOrEmpty()) {
                    data.name ?: ""
                } else {
                    "$first ${data.last_name}"
                }
            } ?: "" else {
                getString(R.string.guest)
            })
        }
        Column(
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // Null when the setting is absent, which counts as not disabled.
            val loginDisabled = defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module?.let { it == 1 }
            // The card is hidden only when the setting equals 1 or store_authorization is 0; a
            // null store_authorization still shows it.
            if (loginDisabled != true && defaultData.store_authorization != 0) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, colorResource(R.color.white_eight)), RoundedCornerShape(10.dp))
                        .clip(RoundedCornerShape(10.dp))
                        .background(colorResource(R.color.white))
                        .clickable(onClick = ProfileNavigationAction(isLoggedin, profileData, this@ProfileFragment2))
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_profile_default),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 33.3.dp)
                    )
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 29.dp)
                            .weight(1f)
                    ) {
                        val titlee = profileName.value

                        Text(
                            titlee,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily
                        )

                        // Logged-in users see their email, or "" without a profile; guests see the
                        // login label instead.
                        val emailText =
                            if (isLoggedin.value) profileData.value?.email ?: "" else getString(R.string.Login)
                        Text(
                            emailText,
                            modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
                            color = colorResource(R.color.grey_1),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily
                        )
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_more_profile),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 47.3.dp)
                    )
                }
            }
            if (isLoggedin.value){
                // Rewards, orders and address rows are added only when service equals 5; the
                // change-password row below does not depend on it.
                if (defaultData.service==5){
                    // Rewards appear only when an active plugin entry matches this exact plugin
                    // path.
                    val ifPointsAndRewardEnabled = defaultData.active_plugins.any { it.plugin == "woocommerce-points-and-rewards/woocommerce-points-and-rewards.php" }
                    if (ifPointsAndRewardEnabled) {
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 9.dp)
                                .fillMaxWidth()
                                .border(BorderStroke(1.dp, colorResource(R.color.white_eight)), RoundedCornerShape(10.dp))
                                .clip(RoundedCornerShape(10.dp))
                                .background(colorResource(R.color.white)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_rewards_new),
                                contentDescription = "",
                                modifier = Modifier.padding(start = 14.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                            )
                            Text(
                                getString(R.string.rewards),
                                modifier = Modifier.weight(1f),
                                color = colorResource(R.color.black),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = appFontFamily
                            )
                            // No profile gives ""; a balance of 0 gives "0 pts"; a balance of 120
                            // gives "120 pts".
                            val pointss = if (profileData.value != null) {
                                if (profileData.value?.ams_rewards_points_balance == 0) "0 pts"
                                else "${profileData.value?.ams_rewards_points_balance} pts"
                            } else {
                                ""
                            }
                            Text(
                                pointss,
                                modifier = Modifier.padding(horizontal = 14.dp, vertical = 22.3.dp),
                                color = colorResource(R.color.greyish),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = appFontFamily
                            )
                        }
                    }
                    addMenuItem(R.drawable.ic_orders_profile_new, title = getString(R.string.orders), onClick = OpenSubscreenAction(this@ProfileFragment2))
                    addMenuItem(R.drawable.ic_address_profile, title = getString(R.string.address), onClick = HomeNavigationAction(this@ProfileFragment2))
                }

                addMenuItem(R.drawable.ic_change_password_profile, title = getString(R.string.title_change_password), onClick = ShowHomeScreenAction(this@ProfileFragment2))
            }

            // Support
            val customerSupportModules = defaultData.theme?.subscription_add_ons?.customer_support_modules
            // Support counts as enabled only when the module status is exactly 1; a missing
            // section counts as disabled.
            val supportEnabled = defaultData.theme?.subscription_add_ons?.customer_support_modules?.status == 1
            var chatTitle = "Chat with us"
            var showChat = false
            var chatIcon = ""
            // Chat also needs the profile-link setting equal to 1 and at least one support module
            // entry.
            if (supportEnabled
                && defaultData.theme?.subscription_add_ons?.customer_support_modules?.chatSetting?.showChatLinkInProfile == 1
                && !customerSupportModules?.data.isNullOrEmpty()
            ) {
                // The list was checked as non-empty just above; chat shows when at least one
                // module has module_status 1.
                showChat = customerSupportModules?.data!!.any { it.module_status == 1 }
                if (showChat) {
                    if (!customerSupportModules!!.chatSetting?.chatLinkTextInProfile.isNullOrEmpty()) {
                        // A non-empty custom link text replaces the default title "Chat with us".
                        customerSupportModules.chatSetting!!.chatLinkTextInProfile?.let { chatTitle = it }
                    }
                    // Icons are served from <aws_url>/<user_id>/<app_id>/<flaticon directory>/
                    val imgUrl = "${defaultData.aws_url}/${defaultData.user_id}/${defaultData.app_id}/${defaultData.aws_directory?.Icons?.flaticon}/"
                    // Without an icon name the URL stays empty, so addMenuItem draws the bundled
                    // chat drawable instead of loading a remote image.
                    chatIcon = if (!customerSupportModules.chatSetting!!.chatLinkIconNameInProfile.isNullOrEmpty()) {
                        imgUrl + customerSupportModules.chatSetting!!.chatLinkIconNameInProfile
                    } else {
                        ""
                    }
                }
            }
            if (showChat) {
                addMenuItem(R.drawable.ic_chat_profile_new, chatIcon, chatTitle, onClick = HomeFragmentOpener(this@ProfileFragment2))
            }
            // Settings
            addMenuItem(R.drawable.ic_setting_profile_new, title = getString(R.string.settings), onClick = ShowHomeFragmentAction(this@ProfileFragment2))

            // Logout and delete-account rows appear only for logged-in users and omit the trailing
            // arrow.
            if (isLoggedin.value){
                addMenuItem(R.drawable.ic_logout_profile_new, title = getString(R.string.logout), hasArrow = false, onClick = LogoutBottomSheetAction(profileName, isLoggedin, this@ProfileFragment2))
            }
            if (isLoggedin.value){
                addMenuItem(R.drawable.ic_delete_account_new, title = getString(R.string._deleteAccount), hasArrow = false, onClick = DeleteSheetAction(this@ProfileFragment2))
            }
        }
        // With the Unit key this runs once each time the composition is entered; the observers are
        // bound to the view lifecycle and also removed on dispose, so a new setContent does not
        // leave the old state holders attached.
        DisposableEffect(Unit) {
            val profileObserver = UserProfileObserver(profileData, this@ProfileFragment2, profileName, isLoggedin)
            val nameObserver = UserNameObserver(profileData, profileName, this@ProfileFragment2)
            sharedViewModel.flagC.observe(viewLifecycleOwner, profileObserver)
            sharedViewModel.flagD.observe(viewLifecycleOwner, nameObserver)
            onDispose {
                sharedViewModel.flagC.removeObserver(profileObserver)
                sharedViewModel.flagD.removeObserver(nameObserver)
            }
        }
    }

    /**
     * Draws one bordered, rounded, clickable row. A non-empty icon2 is loaded as a remote image at
     * 20dp through Coil; otherwise the drawable icon is used. hasArrow controls the trailing
     * chevron.
     */
    @Composable
    fun addMenuItem(
        @DrawableRes icon: Int,
        icon2: String = "",
        title: String,
        hasArrow: Boolean = true,
        onClick: () -> Unit
    ) {
        Row(modifier= Modifier
            .padding(start = 16.dp, top = 9.dp, end = 16.dp, bottom = 0.dp)
            .fillMaxWidth()
            .border(BorderStroke(1.dp, colorResource(R.color.white_eight)), RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.white))
            .clickable { onClick() },verticalAlignment = Alignment.CenterVertically) {

            // An empty string selects the local drawable, so callers that pass no URL get the
            // bundled icon.
            if (icon2.isEmpty()) {
                Image(painterResource(icon), "", modifier = Modifier.padding(start = 14.dp, top = 20.dp, end = 10.dp, bottom = 20.dp)
                )
            } else {
                AsyncImage(
                    model = icon2,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 14.dp, top = 20.dp, end = 10.dp, bottom = 20.dp).size(20.dp)
                )
            }
            Text(title, modifier = Modifier.weight(1f), color = colorResource(R.color.black), fontSize = 14.sp,
                fontWeight = FontWeight.Normal, fontFamily = appFontFamily
            )

            if (hasArrow){
                Image(painterResource(R.drawable.ic_more_profile), "", modifier = Modifier.padding(horizontal = 14.dp, vertical = 0.dp)
                )
            }
        }
    }

    /**
     * Passes the clicked button type and this fragment on to the base class helper
     * setTitleBarFragment.
     */
    override fun onLeftButtonClick(buttonType: AMSTitleBar.LeftButton) {
        setTitleBarFragment(buttonType, this)
    }

    /**
     * Required by TitleBarListener; title clicks do nothing on this screen.
     */
    override fun onTitleClick() {
    }

    /**
     * Required by TitleBarListener; right-button clicks do nothing here.
     */
    override fun onRightButtonClick(buttonType: AMSTitleBar.RightButton) {
    }

    /**
     * Returns the hosting activity's Application; requireActivity throws if the fragment is not
     * attached.
     */
    override fun getApplicationInstance(): Application =
        requireActivity().application

    /**
     * Required by TitleBarListener; text changes from the title bar are ignored.
     */
    override fun onTextChanged(text: String) {
    }

}
