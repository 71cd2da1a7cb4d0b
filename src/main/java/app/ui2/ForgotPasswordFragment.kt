/*
 * Forgot-password screen that binds a compose-backed view, styles it from cached DefaultData and
 * sends reset-link requests through its ViewModel. createBinding and createRepository give the
 * base class its view binding and repository. onViewCreated then loads defaultData, registers the
 * fragment as the view's listener, observes resetLinkResult and builds a ForgotPasswordConfig from
 * theme values. When the view calls sendPasswordResetLink, the fragment hides the keyboard, shows
 * the progress bar and launches the request in viewModelScope, reading the endpoint from
 * defaultData, so onViewCreated must have run first.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.viewModelScope
import app.api.ApiRepository
import app.binding.ForgotPasswordBinding
import app.repository.ForgotPasswordRepository
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import app.viewmodel.ForgotPasswordViewModel
import app.viewmodel.SendResetLinkRequest
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import androidx.viewbinding.ViewBinding as FragmentBinding
import com.obvomex.baselibrary.forgotPassword.AMSForgetPasswordComposeView
import app.config.AppConfigHolder
import kotlinx.coroutines.launch
import forgotpassword.ForgotPasswordConfig
import forgotpassword.ForgotPasswordContent
import forgotpassword.ForgotPasswordListener

class ForgotPasswordFragment : BaseFragment<ForgotPasswordViewModel, FragmentBinding, ApiUtils>(), ForgotPasswordListener {
    /**
     * Set in onViewCreated and read again in sendPasswordResetLink; lateinit throws if it is read
     * before assignment.
     */
    private lateinit var defaultData: DefaultData

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    /**
     * Inflates without attaching to container, then requires both child views; the id variable
     * tracks which lookup is pending so the error names the missing view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        val view = inflater.inflate(R.layout.fragment_forgot_password_compose, container, false)
        var id = R.id.ams_forgot_password
        val amsForgotPassword = androidx.viewbinding.ViewBindings.findChildViewById<View>(
            view, R.id.ams_forgot_password
        ) as AMSForgetPasswordComposeView?
        if (amsForgotPassword != null) {
            id = R.id.progress_bar
            val progressBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
            if (progressBar != null) {
                // The root is cast to RelativeLayout, so a layout with another root type fails
                // here with ClassCastException.
                return ForgotPasswordBinding(view as RelativeLayout, amsForgotPassword, progressBar)
            }
        }
        // Example: if ams_forgot_password is found but progress_bar is not, id has already moved
        // to progress_bar and the message names that resource.
        val missingId = view.resources.getResourceName(
            id
        )
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Wraps the service built by remoteDataSource, returned as the base class's ApiUtils
     * repository type.
     */
    override fun createRepository(): ApiUtils {
        val mimeTypeService = remoteDataSource.buildApi()
        return ForgotPasswordRepository(mimeTypeService)
    }

    override fun getViewModelClass(): Class<ForgotPasswordViewModel> {
        return ForgotPasswordViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // defaultData must be loaded before setListener below, since listener callbacks read it.
        defaultData = ApiData.getDefaultData(requireContext())
        val binding = getBinding() as ForgotPasswordBinding
        binding.forgotPasswordView.setListener(this)

        // Observe results
        val viewModel = getViewModel()
        // Bound to viewLifecycleOwner, so ForgotPasswordObserver receives results only while the
        // view exists.
        viewModel.resetLinkResult.observe(viewLifecycleOwner, ForgotPasswordObserver(this))
        // Null parts print as "null" in the template. Example: aws_url A, user_id u, app_id p,
        // Background bg/ and image x.png give A/u/p/bg/x.png; no slash is added between the
        // directory and the image name.
        val url = "${defaultData.aws_url}/${defaultData.user_id}/${defaultData.app_id}/${defaultData.aws_directory?.LoginRegister?.LoginBackground?.Background}${defaultData.theme?.loginSignupScreen?.login_screen_bg_image}"

        Log.d(ForgotPasswordFragment::class.java.name, url)
        val layout = defaultData.theme?.loginSignupScreen?.login_screen_layout
        if (!layout.isNullOrEmpty()) {
            // Known layout values need no extra handling here
            when (defaultData.theme?.loginSignupScreen?.login_screen_layout) {
                "bottom", "center", "up", "down" -> Unit
            }
        }


        val themeArgs = ForgotPasswordConfig().apply {
            messageLabel = getString(R.string.email)
            titleLabel = getString(R.string._forgot_password)
            descriptionLabel = getString(R.string.resetPassInfo)
            buttonText = getString(R.string.continue_)
            bgUrl = url
            // Validation messages are resolved but not passed to the view
            getString(R.string.email_empty)
            getString(R.string.valid_email)
            // Falls back to center when the theme gives no layout.
            screenLayout = defaultData.theme?.loginSignupScreen?.login_screen_layout ?: "center"

            // Each block below converts a theme color object with toColorSpec and keeps only its
            // first color stop; a missing object or an empty or null stop list leaves that config
            // field unchanged.
            defaultData.theme?.loginSignupScreen?.login_screen_button_text_color_object?.let {
                val color = AppConfigHolder.toColorSpec(it.app_data).colorStops
                if (!color.isNullOrEmpty()) textButtonColor = color.first()
            }
            // buttonColor takes the whole spec rather than a single stop.
            defaultData.theme?.loginSignupScreen?.login_screen_button_color_object?.let {
                buttonColor = AppConfigHolder.toColorSpec(it.app_data)
            }
            defaultData.theme?.loginSignupScreen?.login_screen_button_color_object?.let {
                val color = AppConfigHolder.toColorSpec(it.app_data).colorStops
                if (!color.isNullOrEmpty()) buttonTextColor = color.first()
            }
            defaultData.theme?.loginSignupScreen?.login_screen_secondary_text_color_object?.let {
                val color = AppConfigHolder.toColorSpec(it.app_data).colorStops
                if (!color.isNullOrEmpty()) descriptionTextColor = color.first()
            }
            defaultData.theme?.loginSignupScreen?.login_screen_primary_text_color_object?.let {
                val color = AppConfigHolder.toColorSpec(it.app_data).colorStops
                if (!color.isNullOrEmpty()) mainTextColor = color.first()
            }
            defaultData.theme?.loginSignupScreen?.opacity_color_object?.let {
                val color = AppConfigHolder.toColorSpec(it.app_data).colorStops
                if (!color.isNullOrEmpty()) opacity = color.first()
            }
            defaultData.theme?.loginSignupScreen?.login_signup_screen_text_color_object?.let {
                val color = AppConfigHolder.toColorSpec(it.app_data).colorStops
                if (!color.isNullOrEmpty()) layoutTextColor = color.first()
            }
            defaultData.theme?.loginSignupScreen?.login_screen_secondary_color_object?.let {
                val color = AppConfigHolder.toColorSpec(it.app_data).colorStops
                if (!color.isNullOrEmpty()) textFieldContainerColor = color.first()
            }
            defaultData.theme?.loginSignupScreen?.login_screen_primary_color_object?.let {
                val color = AppConfigHolder.toColorSpec(it.app_data).colorStops
                if (!color.isNullOrEmpty()) textFieldTextColor = color.first()
            }
        }

        val forgotPasswordView = binding.forgotPasswordView
        // The composable receives the host view alongside the config built above.
        forgotPasswordView.composeView.setContent { ForgotPasswordContent(forgotPasswordView, themeArgs) }
    }

    /**
     * Called back by the view; the keyboard is hidden only when both the fragment view and the
     * activity are present, and the progress bar is shown before the request starts.
     */
    override fun sendPasswordResetLink(email: String) {
        view?.let {
            activity?.let { activity ->
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
        (getBinding() as ForgotPasswordBinding).progressBar.visibility = View.VISIBLE
        val viewModel = getViewModel()
        // Requires the reset-link endpoint in defaultData; the !! throws NullPointerException if
        // any step of this chain yields null.
        val apiUrl = defaultData.api_version_info?.api_ams_wc_post_send_password_reset_link?.getApiUrl()!!
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared rather
        // than when the view is destroyed.
        viewModel.viewModelScope.launch { SendResetLinkRequest(viewModel, apiUrl, email)() }
    }

    /**
     * Inside HomeActivity the fragment is removed through removeFragment; any other host pops its
     * back stack.
     */
    override fun onBackPressed() {
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).removeFragment(this)
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

}
