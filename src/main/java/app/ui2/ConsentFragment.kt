/*
 * Shows a consent form over a background and sends the user on once they accept. createBinding
 * inflates and checks the layout by hand. onViewCreated loads the cached default data, builds a
 * ConsentFormConfig from it and gives that to the consent view, with this fragment as its
 * listener. On acceptance, onConsentAccepted saves a consent flag, then either swaps in
 * LoginFragment or, after one second, starts HomeActivity in a new task. defaultData is set in
 * onViewCreated, so it must run before any listener callback.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.api.ApiRepository
import app.binding.ConsentBinding
import androidx.viewbinding.ViewBinding as FragmentBinding
import app.consent.ConsentFormConfig
import app.consent.ConsentListener
import app.repository.SplashRepository
import app.vallerel.viewmodel.AppInitViewModel
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.android.ui.activities.MainActivity
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import com.obvomex.baselibrary.consentview.AMSConsentComposeView

class ConsentFragment : BaseFragment<AppInitViewModel, FragmentBinding, ApiUtils>(), ConsentListener {

    /**
     * Assigned in onViewCreated and read by onConsentAccepted; reading it before the view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        // attachToRoot is false, so the fragment framework attaches the returned root to the
        // container later.
        val root = inflater.inflate(R.layout.fragment_consent, container, false)
        val consentView =
            androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.consentView) as AMSConsentComposeView?
        val ivBackground = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.iv_background) as ImageView?
        val rlBackgroundOpacity =
            androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.rl_background_opacity) as RelativeLayout?

        if (consentView == null || ivBackground == null || rlBackgroundOpacity == null) {
            // Reports only the first missing id, checked in the order consentView, iv_background,
            // rl_background_opacity; if both background views are absent, iv_background is the one
            // named.
            val missingVal =
                if (consentView == null) {
                    R.id.consentView
                } else if (ivBackground == null) {
                    R.id.iv_background
                } else {
                    R.id.rl_background_opacity
                }
            val missingId = root.resources.getResourceName(missingVal)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        // The layout root must be a FrameLayout or this cast throws. Only consentView goes into
        // the binding; the two background views are only checked for presence.
        return ConsentBinding(root as FrameLayout, consentView)
    }

    override fun createRepository(): ApiUtils {
        return SplashRepository(remoteDataSource.buildApi())
    }

    override fun getViewModelClass(): Class<AppInitViewModel> {
        return AppInitViewModel::class.java
    }

    override fun onConsentAccepted() {
        // Same preferences file and mode as the isLoggedIn lookup below.
        val pref =
            requireContext()
                .getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE,
                )
        val editor = pref.edit()
        editor.putBoolean("consentData", true)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()

        // Login is forced when is_login_first_screen is 1 or guest_browsing_allowed_bool is 0. If
        // theme is null, both comparisons are false and the flow goes straight to HomeActivity.
        val loginFirstScreen =
            defaultData.theme?.app_settings?.general_settings?.is_login_first_screen == 1 ||
                defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool == 0

        if (loginFirstScreen) {
            val isLoggedIn =
                requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .getBoolean("isLoggedIn", false)

            if (!isLoggedIn) {
                // A missing flag counts as not disabled.
                val disableLoginSignUpModule =
                    defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module
                        ?.let { it == 1 } ?: false

                val optionalAuth: Boolean = defaultData.store_authorization == 0

                // LoginFragment is shown only when the login module is enabled and
                // store_authorization is not 0. Otherwise a logged-out user also falls through to
                // HomeActivity.
                if (!disableLoginSignUpModule && !optionalAuth) {
                    val ft = requireActivity().supportFragmentManager.beginTransaction()
                    ft.replace(R.id.container, LoginFragment())
                    // No back-stack entry is recorded, so back cannot pop the transaction and
                    // return to this consent screen.
                    ft.disallowAddToBackStack()
                    ft.commit()
                    // Returning here skips the delayed HomeActivity launch.
                    return
                }
            }
        }

        // Runs on the main thread after 1000 ms. isAdded guards against the fragment being
        // detached in that second, where requireActivity would throw.
        Handler(Looper.getMainLooper())
            .postDelayed({
                if (isAdded) {
                    val activity = requireActivity()
                    val intent = Intent(activity, HomeActivity::class.java)
                    // NEW_TASK with CLEAR_TASK removes the task's existing activities, so back
                    // from HomeActivity cannot land here. finish() also ends the current activity.
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                    activity.finish()
                }
            }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this as the lifecycle owner enables the callback only while the fragment is
        // started and removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // Finishes this activity and the activities below it with the same
                        // affinity. Any exception is printed and swallowed.
                        requireActivity().finishAffinity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The image group is hidden only when the host is MainActivity.
        if (requireActivity() is MainActivity) {
            val mainActivity = activity as MainActivity
            mainActivity.mImagesGroup.visibility = View.GONE
        }

        // Creates the ApiData singleton on first use, before getDefaultData reads it.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        defaultData = ApiData.getDefaultData(requireContext())

        val consentData =
            defaultData.theme?.subscription_add_ons?.consent_form_feature?.data

        val consentFormLayout =
            consentData?.consent_form_layout
        (binding as ConsentBinding).consentView.setConsentListener(this)
        // With no layout configured, the form takes its colours from the login/signup screen theme
        // and is always centred. Otherwise every value comes from the consent form's own settings.
        if (consentFormLayout.isNullOrEmpty()) {
            val consentConfig = ConsentFormConfig()

            if (!consentData?.consent_form_bg_image.isNullOrEmpty()) {
                // Joins aws_url, user_id and app_id with slashes, then appends the Consent
                // background directory and the image name with no separator. For example, "A", 5,
                // 7, "consent/" and "bg.png" give "A/5/7/consent/bg.png".
                consentConfig.backgroundImage =
                    "${defaultData.aws_url}/${defaultData.user_id}/${defaultData.app_id}/${defaultData.aws_directory?.Consent
                        ?.background}${consentData?.consent_form_bg_image}"
            }
            val consentDescription =
                consentData?.form_description
            val consentTitle =
                consentData?.form_title
            consentData?.consent_form_button_colour_object?.let {
                consentConfig.buttonColor =
                    it.app_data?.colors?.get(0)?.hex
                        ?: "#ffffff"
            }

            val iconTextColor =
                defaultData.theme
                    ?.loginSignupScreen
                    ?.login_screen_button_text_color ?: "#ffffff"
            consentConfig.buttonTextColor = iconTextColor

            val buttonBgColor =
                defaultData.theme
                    ?.loginSignupScreen
                    ?.login_screen_button_color ?: "#000000"
            // Uses the login screen button colour, black by default.
            consentConfig.buttonColor = buttonBgColor
            // Uses the first hex of the colour object when its app_data exists, else the plain
            // text colour, else black. It uses let rather than ?.let, so the block also runs when
            // loginSignupScreen is null.
            val defaultTextColor =
                defaultData.theme?.loginSignupScreen.let {
                    if (it?.login_signup_screen_text_color_object?.app_data == null) {
                        it?.login_signup_screen_text_color ?: "#000000"
                    } else {
                        it!!.login_signup_screen_text_color_object!!.app_data!!.colors?.get(0)?.hex
                    }
                }
            consentConfig.layout = "center"
            consentConfig.title = consentTitle ?: ""
            consentConfig.description = consentDescription ?: ""
            val acceptButtonText =
                consentData?.consent_form_accept_button_text ?: "Accept"
            consentConfig.acceptButtonText = acceptButtonText
            // The elvis above replaces only null; this also turns an empty text into "Accept".
            if (acceptButtonText.isEmpty()) {
                consentConfig.acceptButtonText = "Accept"
            }
            consentConfig.closeButtonText = "Close"
            // Primary and secondary text share one colour. A null colour becomes an empty string.
            consentConfig.primaryTextColor = defaultTextColor ?: ""
            consentConfig.primaryTextOpacity = 1f // primaryTextColorOpacity
            consentConfig.secondaryTextColor = defaultTextColor ?: ""
            consentConfig.secondaryTextOpacity = 1f // secondaryTextColorOpacity

            (binding as ConsentBinding).consentView.setConsentData(consentConfig)
        } else {
            val consentConfig = ConsentFormConfig()

            if (!consentData?.consent_form_bg_image.isNullOrEmpty()) {
                consentConfig.backgroundImage =
                    "${defaultData.aws_url}/${defaultData.user_id}/${defaultData.app_id}/${defaultData.aws_directory?.Consent
                        ?.background}${consentData?.consent_form_bg_image}"
            }

            val consentDescription =
                consentData?.form_description
            val consentTitle =
                consentData?.form_title
            // consent_form_layout is non-empty in this branch; "center" is only the nullable
            // fallback.
            val layout = consentData?.consent_form_layout ?: "center"
            consentConfig.layout = layout
            consentConfig.title = consentTitle ?: ""
            consentConfig.description = consentDescription ?: ""
            consentConfig.acceptButtonText = consentData?.consent_form_accept_button_text ?: "Accept"
            consentConfig.closeButtonText = consentData?.consent_form_close_button_text ?: "Close"
            // Each colour takes the hex and alpha of the first entry in its object. The defaults
            // are black text, a black button, white button text and opacity 1.
            consentConfig.primaryTextColor =
                consentData?.consent_form_primary_text_colour_object?.app_data?.colors?.get(0)?.hex
                    ?: "#000000"
            consentConfig.primaryTextOpacity =
                consentData?.consent_form_primary_text_colour_object?.app_data?.colors?.get(0)?.alpha
                    ?: 1f
            consentConfig.secondaryTextColor =
                consentData?.consent_form_secondary_text_colour_object?.app_data?.colors?.get(0)?.hex
                    ?: "#000000"
            consentConfig.secondaryTextOpacity =
                consentData?.consent_form_secondary_text_colour_object?.app_data?.colors?.get(0)?.alpha
                    ?: 1f
            consentConfig.buttonColor =
                consentData?.consent_form_button_colour_object?.app_data?.colors?.get(0)?.hex ?: "#000000"
            consentConfig.buttonOpacity =
                consentData?.consent_form_button_colour_object?.app_data?.colors?.get(0)?.alpha ?: 1f
            consentConfig.buttonTextColor =
                consentData?.consent_form_button_text_colour_object?.app_data?.colors?.get(0)?.hex ?: "#ffffff"
            consentConfig.buttonTextOpacity =
                consentData?.consent_form_button_text_colour_object?.app_data?.colors?.get(0)?.alpha
                    ?: 1f

            (binding as ConsentBinding).consentView.setConsentData(consentConfig)
        }
    }

    /**
     * Called back by the consent view. It does the same as the back handler, but without its
     * try/catch.
     */
    override fun closeApp() {
        requireActivity().finishAffinity()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
