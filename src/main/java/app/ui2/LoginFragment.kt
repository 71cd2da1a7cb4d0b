/*
 * Drives the login and sign-up screen. On view creation it loads the cached DefaultData and turns
 * its theme settings into a layout position, an icon shape, colors, texts and the allowed sign-in
 * methods, then pushes them into the login view's config. User actions from that view arrive
 * through the listener methods, which hide the keyboard, show the progress bar and call the view
 * model with an endpoint URL taken from defaultData. Email, Facebook and Google login send the
 * same five-key map and differ only by login_type 0, 1 or 2. Results return through LiveData
 * observers registered at the end of onViewCreated.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import app.binding.LoginBinding
import app.api.ApiRepository
import app.repository.LoginRepository
import app.ui.core.BaseFragment
import app.ui.core.FacebookLoginCallback
import app.ui.listener.LoginActionListener
import app.config.AppConfigHolder
import login.LoginLayoutPosition
import login.LoginViewListener
import login.SocialIconShape
import app.vallerel.viewmodel.LoginViewModel
import app.vallerel.viewmodel.ScreenStateViewModel
import app.vallerel.android.R
import app.vallerel.android.base.BaseActivity
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.facebook.FacebookLogin
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.android.ui.activities.MainActivity
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

class LoginFragment : BaseFragment<LoginViewModel, LoginBinding, LoginRepository>(), LoginViewListener,
    LoginActionListener {
    /**
     * Picks the branch in navigateToHome: start HomeActivity as a fresh task, or only remove this
     * fragment. Each value authViewModel.flagB emits after view creation overwrites it.
     */
    var canNavigateHome = true
    /**
     * Set only on a new instance in showSignupFragment before it is shown, then copied into the
     * login view in onViewCreated, so one class serves both login and sign-up.
     */
    var signUpMode = false
    /**
     * Scoped to the hosting activity, so other fragments of that activity observe and set the same
     * flags.
     */
    val authViewModel by activityViewModels<ScreenStateViewModel>()

    /**
     * Must be assigned before fetchAuthCookies runs, because that method reads this field and not
     * the argument given to persistLogin; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginData: LoginData
    /**
     * Created in onViewCreated, and then given every activity result before the request code is
     * checked.
     */
    var callbackManager: CallbackManager? = null
    /**
     * Assigned in onViewCreated. Every action method and the back callback read it, so using them
     * earlier throws.
     */
    lateinit var defaultData: DefaultData

    companion object {

        /**
         * Static helper that takes the fragment explicitly and throws if that fragment is not
         * attached. It sets the flag, saves the data and then requests cookies, in that order.
         */
        fun persistLogin(fragment: LoginFragment, loginData: LoginData) {
            // mark as logged in
            fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit {
                // The core-ktx edit block applies asynchronously by default, so the flag may reach
                // disk after this call returns.
                putBoolean("isLoggedIn", true)
            }
            // persist login data
            ApiData.saveLoginData(fragment.requireContext(), Gson().toJson(loginData))
            // fetch auth cookies
            fragment.fetchAuthCookies()
        }
    }

    // Hides the soft keyboard if the fragment has a view and is attached to an activity
    private fun hideKeyboard() {
        // Copies the view and activity properties into locals so that the null checks smart-cast
        // them.
        val view = view
        if (view != null) {
            val activity = activity
            if (activity != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // A flags value of 0 passes no extra hide options.
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    override fun navigateToHome() {
        // When flagB has turned this off, the host is cast to HomeActivity. That cast throws
        // ClassCastException if the fragment sits in any other activity.
        if (canNavigateHome) {
            val intent = Intent(requireActivity(), HomeActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the current task, so back from home cannot
            // return to this login screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            requireActivity().startActivity(intent)
        } else {
            (requireActivity() as HomeActivity).removeFragment(this)
        }
    }

    override fun registerUser(username: String, password: String) {
        hideKeyboard()
        binding.progressBar.visibility = View.VISIBLE
        // The !! throws NullPointerException when the register endpoint is absent; the progress
        // bar has already been made visible by then.
        viewModel.signUpUser(
            defaultData.api_version_info?.api_ams_wc_register?.getApiUrl()!!,
            username, password)
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        return LoginBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the repository on the API that remoteDataSource from BaseFragment provides.
     */
    override fun createRepository(): LoginRepository {
        return LoginRepository(remoteDataSource.buildApi())
    }

    override fun showSignupFragment() {
        hideKeyboard()
        // the sign-up screen: this screen with its form registering the account
        val signup = LoginFragment()
        signup.signUpMode = true

        // Inside HomeActivity the new screen goes through showInHomeActivity. Other hosts add it
        // over this one in R.id.container with a back-stack entry, so back pops it and this login
        // screen is still underneath.
        if (requireActivity() is HomeActivity)
            showInHomeActivity(signup)
        else
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.container, signup)
                .addToBackStack(null)
                .commit()
    }

    override fun loginWithFacebook() {
        // The isAdded check keeps requireActivity from throwing. If loginManager was never set in
        // onViewCreated, the safe call does nothing. Results go to the activity's callbackManager
        // and then to FacebookLoginCallback.
        if (isAdded) {
            val activity = requireActivity() as BaseActivity
            activity.loginManager?.logInWithReadPermissions(activity, listOf("email", "public_profile"))
        }
    }

    // Google's sign-in screen; its result comes back to onActivityResult as request 102
    override fun loginWithGoogle() {
        // Requesting an ID token with the web client id is what makes account.idToken non-null
        // later, and that token is sent as social_access_token.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build()
        // Starting from the fragment rather than the activity routes the result back to this
        // fragment's onActivityResult.
        startActivityForResult(GoogleSignIn.getClient(requireActivity(), options).signInIntent, 102)
    }

    /**
     * Sends the Facebook identity to the same login endpoint with an empty password and login_type
     * "1". Only ApiException is caught, so a null login or a missing endpoint URL throws
     * NullPointerException out of this method.
     */
    override fun onFacebookLoginSuccess(login: FacebookLogin?) {
        try {
            binding.progressBar.visibility = View.VISIBLE
            val apiUrl = defaultData.api_version_info?.api_ams_wc_login?.getApiUrl()!!
            val params = HashMap<String, String>()
            // A null email or token becomes an empty string, so the map always holds all five
            // keys.
            params["username"] = login!!.email ?: ""
            params["password"] = ""
            params["login_type"] = "1"
            params["social_access_token"] = login.token ?: ""
            params["social_id"] = login.id ?: ""
            viewModel.login(apiUrl, params)

        } catch (e: ApiException) {
            e.printStackTrace()
            Log.w(
                LoginFragment::class.java.name,
                "signInResult:failed code=" + e.statusCode
            )
        }
    }

    override fun verifyUser(email: String) {
        hideKeyboard()

        binding.progressBar.visibility = View.VISIBLE
        // Same pattern as registerUser, but it posts only the email to the verify-user endpoint;
        // the answer arrives through verifyUserData.
        viewModel.verifyUser(defaultData.api_version_info?.api_ams_wc_verify_user?.getApiUrl()!!,
            email
        )
    }

    override fun navigateToForgotPassword() {
        // Uses the same host-dependent display as showSignupFragment, so back returns to this
        // screen.
        hideKeyboard()
        val forgotPassword = ForgotPasswordFragment()
        if (requireActivity() is HomeActivity)
            showInHomeActivity(forgotPassword)
        else
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.container, forgotPassword)
                .addToBackStack(null)
                .commit()
    }

    override fun loginWithEmail(username: String, password: String) {
        hideKeyboard()

        binding.progressBar.visibility = View.VISIBLE
        val apiUrl = defaultData.api_version_info?.api_ams_wc_login?.getApiUrl()!!
        val params = HashMap<String, String>()
        params["username"] = username
        params["password"] = password
        // Type "0" marks a plain email login. The social fields are sent empty so the server sees
        // the same key set as on the social paths.
        params["login_type"] = "0"
        params["social_access_token"] = ""
        params["social_id"] = ""
        viewModel.login(apiUrl, params)
    }

    /**
     * Throws if the fragment is not attached to an activity.
     */
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    fun fetchAuthCookies() {
        // The second argument joins token type and token with a space, for example token_type
        // "Bearer" and access_token "abc" give "Bearer abc". The result arrives at
        // authCookiesData.
        viewModel.fetchCookies(
            defaultData.api_version_info?.api_ams_wc_get_user_auth_cookies?.getApiUrl()!!,
            "${loginData.token_type} ${loginData.access_token}"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owning the callback by this fragment keeps it active only while the fragment is started
        // and removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The catch also covers a back press before onViewCreated has assigned
                // defaultData.
                try {
                    // Guest browsing counts as allowed when the setting is absent, and otherwise
                    // only when it converts to 1.
                    var isGuestBrowsingAllowed = true
                    defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool?.let {
                        isGuestBrowsingAllowed = it.toInt() == 1
                    }
                    // With guest browsing, HomeActivity just drops the login screen. Otherwise
                    // finishAffinity closes this activity and the ones below it in the same task.
                    if (requireActivity() is HomeActivity && isGuestBrowsingAllowed) {
                        (requireActivity() as HomeActivity).removeFragment(this@LoginFragment)
                    } else {
                        requireActivity().finishAffinity()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On MainActivity the login view covers the screen, so the activity's image group is
        // hidden.
        if (requireActivity() is MainActivity) {
            (activity as MainActivity).mImagesGroup.visibility = View.GONE
        }
        authViewModel.flagB.observe(viewLifecycleOwner) {
            canNavigateHome = it
        }
        try {
            // Registering as loginListener lets BaseActivity, and the Facebook callback built on
            // it, call back into this fragment.
            if (requireActivity() is BaseActivity) {
                (requireActivity() as BaseActivity).loginListener = this
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Loaded before anything below, because every later step reads it.
        defaultData = ApiData.getDefaultData(requireContext())

        var loginImageUrl = ""
        // The logo URL is built only when a logo image name exists and otherwise stays empty. The
        // directory and file name are joined without a slash, and any null part is interpolated as
        // "null".
        defaultData.theme?.loginSignupScreen?.login_screen_app_logo_image?.let { appLogo ->
            loginImageUrl = "${defaultData.aws_url}/${defaultData.user_id}/${defaultData.app_id}/${defaultData.aws_directory?.LoginRegister?.LoginLogo?.Logo}${appLogo}"
        }
        // a missing or zero screen-specific user id falls back to the app's user id
        val user = if (defaultData.theme?.loginSignupScreen?.user_id == null || defaultData.theme?.loginSignupScreen?.user_id == 0) {
            defaultData.user_id
        } else {
            defaultData.theme?.loginSignupScreen?.user_id
        }
        // Built unconditionally, unlike the logo URL, so absent theme parts appear as "null"
        // inside the URL.
        val bgImage =
            "${defaultData.aws_url}/${user}/${defaultData.app_id}/${defaultData.aws_directory?.LoginRegister?.LoginBackground?.Background}${defaultData.theme?.loginSignupScreen?.login_screen_bg_image}"

        // A null or empty layout gives CENTER. "up" gives TOP, both "down" and "bottom" give
        // BOTTOM, and unknown strings fall back to CENTER.
        val layoutPosition =
            when (defaultData.theme?.loginSignupScreen?.login_screen_layout.isNullOrEmpty()) {
                true -> LoginLayoutPosition.CENTER
                else -> {
                    when (defaultData.theme?.loginSignupScreen?.login_screen_layout) {
                        "up" -> LoginLayoutPosition.TOP
                        "down" -> LoginLayoutPosition.BOTTOM
                        "center" -> LoginLayoutPosition.CENTER
                        "bottom" -> LoginLayoutPosition.BOTTOM
                        else -> LoginLayoutPosition.CENTER
                    }
                }
            }
        val layoutShape =
            when (defaultData.theme?.loginSignupScreen?.login_screen_social_icons_shape.isNullOrEmpty()) {
                true -> SocialIconShape.CIRCLE
                else -> {
                    // toString is reached only after the emptiness check, so it never sees null
                    // here. Unknown shapes fall back to CIRCLE.
                    when (defaultData.theme?.loginSignupScreen?.login_screen_social_icons_shape.toString()) {
                        "circle" -> SocialIconShape.CIRCLE
                        "square" -> SocialIconShape.SQUARE
                        "oval" -> SocialIconShape.OVAL
                        "rectangle" -> SocialIconShape.RECTANGLE
                        else -> SocialIconShape.CIRCLE
                    }
                }
            }
        // These defaults hold when general_settings is absent: only email sign-in is on, and the
        // static design is shown.
        var isGoogleSignup = false
        var isFacebookSignup = false
        var isEmailSignup = true
        var showStaticDesign = true

        defaultData.theme?.app_settings?.general_settings?.let {
            it.social_login_google_allowed_bool?.let {
                isGoogleSignup = (it == 1)
            }
            it.social_login_fb_allowed_bool?.let {
                isFacebookSignup = (it == 1)
            }

            // The email flag follows enable_login_with_email only when a layout is configured;
            // otherwise email stays enabled.
            if (!defaultData.theme?.loginSignupScreen?.login_screen_layout.isNullOrEmpty()) {
                isEmailSignup = (it.enable_login_with_email == 1)
            }

            // Both social flags must equal 0 exactly. For example, Facebook 0 and Google null take
            // the else branch, so showStaticDesign copies isEmailSignup.
            if (it.social_login_fb_allowed_bool == 0 && it.social_login_google_allowed_bool == 0) {
                showStaticDesign = false
            } else {
                showStaticDesign = isEmailSignup
            }

        }

        // The listener and mode are set before config, so the configured view already reports to
        // this fragment.
        binding.amsLoginView.setListener(this)
        binding.amsLoginView.signUpMode = signUpMode
        binding.amsLoginView.config {
            this.bgImage = bgImage
            subTitle = getString(R.string.and)
            logoUrl = loginImageUrl
            // The button background takes the whole color spec, while the text color keeps only
            // its first stop.
            defaultData.theme?.loginSignupScreen?.login_screen_button_color_object?.app_data?.let { colorOption ->
                buttonBackColor = AppConfigHolder.toColorSpec(colorOption)
            }

            defaultData.theme?.loginSignupScreen?.login_screen_button_text_color_object?.app_data?.let { textColor ->
                buttonTextColor = AppConfigHolder.toColorSpec(textColor).colorStops?.firstOrNull()
            }

            btnSingIn = getString(R.string.continue_)
            hintEmail = getString(R.string.email)
            btnForgotPassword = getString(R.string._forgot_password)
            this.isFacebookSignup = isFacebookSignup
            this.isGoogleSignup = isGoogleSignup
            this.isEmailSignup = isEmailSignup
            this.showStaticDesign = showStaticDesign
            // True when no layout is configured; it is read again for textErrorFirstNull near the
            // end of this block.
            loginIsSeted = defaultData.theme?.loginSignupScreen?.login_screen_layout.isNullOrEmpty()
            showTerms =
                !defaultData.theme?.app_settings?.general_settings?.website_terms_conditions_page_url.isNullOrEmpty()
            goTo = layoutPosition
            hintPassword = getString(R.string.password)
            // This and the color blocks below use only the first stop of a spec and skip null or
            // empty stop lists, keeping the view's default color.
            defaultData.theme?.loginSignupScreen?.opacity_color_object?.app_data?.let { colorOption ->
                AppConfigHolder.toColorSpec(colorOption).colorStops?.let {
                    if (it.isNotEmpty())
                        backgroundOpacityColor = it.first()
                }
            }

            // hintPassword and hintReEnterPassword are assigned again further down, and the later
            // assignments are the ones that stay.
            hintReEnterPassword = getString(R.string.password)
            defaultData.theme?.loginSignupScreen?.login_screen_primary_color_object?.app_data?.let { colorOption ->
                AppConfigHolder.toColorSpec(colorOption).colorStops?.let {
                    if (it.isNotEmpty())
                        buttonSignInBgColor = it.first()
                }
            }
            defaultData.theme?.loginSignupScreen?.login_screen_primary_text_color_object?.app_data?.let { colorOption ->
                AppConfigHolder.toColorSpec(colorOption).colorStops?.let {
                    if (it.isNotEmpty())
                        textViewColor = it.first()
                }
            }
            hintPrivacyText = getString(R.string.privacy)
            defaultData.theme?.loginSignupScreen?.login_screen_secondary_color_object?.app_data?.let { colorOption ->
                AppConfigHolder.toColorSpec(colorOption).colorStops?.let {
                    if (it.isNotEmpty())
                        buttonForgotPasswordColor = it.first()
                }
            }
            defaultData.theme?.loginSignupScreen?.login_screen_secondary_text_color_object?.app_data?.let { colorOption ->
                AppConfigHolder.toColorSpec(colorOption).colorStops?.let {
                    if (it.isNotEmpty())
                        buttonForgotPasswordTextColor = it.first()
                }
            }
            // True when the guest-browsing setting is absent or equals 1. For example, a value of
            // 0 hides privacy.
            isPrivacyShow =
                !(defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool != null && defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool != 1)
            socialIconsShape = layoutShape
            btnTerms = getString(R.string.terms_condition)
            defaultData.theme?.loginSignupScreen?.login_signup_screen_text_color_object?.app_data?.let { colorOption ->
                AppConfigHolder.toColorSpec(colorOption).colorStops?.let {
                    if (it.isNotEmpty())
                        termsTextColor = it.first()
                }
            }
            // A missing size or text becomes an empty string rather than null.
            termsFontSize = defaultData.theme?.loginSignupScreen?.login_signup_screen_text_font_size
                ?: ""
            termsTitle = getString(R.string.byCreating)
            termsText =
                defaultData.theme?.loginSignupScreen?.login_signup_screen_text ?: ""
            textErrorEmptyEmail = getString(R.string._email_empty)
            textErrorNotValidEmail = getString(R.string.valid_email)
            textErrorEmptyPassword = getString(R.string.empty_password)
            // This later assignment overrides the earlier password hint with new_password.
            hintPassword = getString(R.string.new_password)
            hintReEnterPassword = getString(R.string.password)
            // Set only when no layout is configured, and then from the terms font family setting.
            if (loginIsSeted) {
                textErrorFirstNull = defaultData.theme?.loginSignupScreen?.login_signup_screen_text_font_family ?: ""
            }
        }

        // The SDK is initialized before any CallbackManager is created.
        FacebookSdk.sdkInitialize(requireActivity())
        callbackManager = CallbackManager.Factory.create()

        // The activity gets the shared LoginManager and its own callback manager, which routes
        // Facebook results to FacebookLoginCallback; loginWithFacebook depends on this setup.
        if (requireActivity() is BaseActivity && isAdded) {
            val activity = requireActivity() as BaseActivity
            activity.loginManager = LoginManager.getInstance()
            activity.callbackManager = CallbackManager.Factory.create()
            activity.loginManager!!.registerCallback(activity.callbackManager!!, FacebookLoginCallback(activity))
        }

        // Observers are bound to viewLifecycleOwner, so they stop with the view. Login and
        // register results are handled by the same observer type.
        viewModel.loginData.observe(viewLifecycleOwner, LoginResultObserver(this))
        viewModel.registerData.observe(viewLifecycleOwner, LoginResultObserver(this))
        viewModel.authCookiesData.observe(viewLifecycleOwner, LoginDataObserver(this))
        viewModel.userProfileData.observe(viewLifecycleOwner, LoginResultObserver2(this))
        viewModel.verifyUserData.observe(viewLifecycleOwner, VerifyUserObserver(this))
        authViewModel.flagE.observe(viewLifecycleOwner, BooleanObserver(this))

    }

    /**
     * The !! throws when no terms URL exists; showTerms keeps the terms entry hidden in that case.
     */
    override fun showTermsPage() {
        val termsFragment =
            SimpleWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString("url",
                        defaultData.theme?.app_settings?.general_settings?.website_terms_conditions_page_url!!)
                }
            }
        if (requireActivity() is HomeActivity)
            showInHomeActivity(termsFragment)
        else
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.container, termsFragment)
                .addToBackStack(null)
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded first so that Facebook results reach this fragment's callback manager before
        // the request code is checked.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Google sign-in result
            102 -> {
                // getResult throws ApiException when sign-in fails or is cancelled. That exception
                // is caught below and logged, before the progress bar is shown.
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
                    binding.progressBar.visibility = View.VISIBLE
                    val apiUrl = defaultData.api_version_info?.api_ams_wc_login?.getApiUrl()!!
                    val params = HashMap<String, String>()
                    params["username"] = account.email ?: ""
                    params["password"] = ""
                    // Type "2" marks Google. The ID token requested in loginWithGoogle goes in
                    // social_access_token, and the account id goes in social_id.
                    params["login_type"] = "2"
                    params["social_access_token"] = account.idToken ?: ""
                    params["social_id"] = account.id ?: ""
                    viewModel.login(apiUrl, params)
                } catch (e: ApiException) {
                    e.printStackTrace()
                    Log.w(
                        LoginFragment::class.java.name,
                        "signInResult:failed code=" + e.statusCode
                    )
                }
            }
        }
    }
}
