/*
 * Shows the language settings screen, built around an AMSLanguageView whose title bar and Compose
 * content are configured in onViewCreated. The binding is built by hand in createBinding, and the
 * rest of the fragment reads it back as FragmentLanguageBinding. When a language is picked,
 * showLanguageChangeSheet opens an AccountOptionsSheet and attaches a LanguageChangeListener. On
 * confirm, that listener saves the chosen code and name to shared preferences and starts
 * AnimationActivity. The animation callbacks and most title bar callbacks do nothing.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ApiRepository
import androidx.viewbinding.ViewBinding as FragmentBinding
import app.binding.FragmentLanguageBinding
import app.callbacks.ActionCallback
import app.languageview.TitleBarCallbacks
import app.languageview.TitleBarConfig
import app.languageview.TitleBarContent
import app.languageview.TitleBarListenerAdapter
import app.repository.SplashRepository
import titlebar.TitleBarListener
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import app.vallerel.viewmodel.AppInitViewModel
import app.vallerel.android.R
import app.vallerel.android.ui.activities.AnimationActivity
import com.obvomex.baselibrary.language.AMSLanguageView
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class LanguageFragment : BaseFragment<AppInitViewModel, FragmentBinding, ApiUtils>(), Animation.AnimationListener, TitleBarListener,
    TitleBarCallbacks {

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun getViewModelClass(): Class<AppInitViewModel> {
        return AppInitViewModel::class.java
    }

    override fun createRepository(): ApiUtils {
        // The repository wraps the API built by remoteDataSource, which comes from BaseFragment.
        return SplashRepository(remoteDataSource.buildApi())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        val view = inflater.inflate(R.layout.fragment_language_compose, container, false)
        // Looks up the language view inside the inflated layout and fails fast with the resource
        // name if the layout lacks it.
        val amsLanguageView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ams_language_view) as AMSLanguageView?
        if (amsLanguageView == null) {
            val missingId = view.resources.getResourceName(R.id.ams_language_view)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        return FragmentLanguageBinding(view as ConstraintLayout, amsLanguageView)
    }


    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onLeftButtonClick(b: AMSTitleBar.LeftButton) {
        // Left title bar clicks go through onTitleBarButtonClick, which passes the button and this
        // fragment to setTitleBarFragment.
        onTitleBarButtonClick(b)
    }

    override fun onTitleBarButtonClick(b: AMSTitleBar.LeftButton) {
        setTitleBarFragment(b, this)
    }

    override fun onRightButtonClick(c: AMSTitleBar.RightButton) {
    }

    override fun onTextChanged(query: String) {
    }

    override fun onBackStackChanged() {
    }

    override fun onDetach2() {
    }

    override fun showLanguageChangeSheet(
        languageName: String,
        languageCode: String,
        languageTitle: String,
        onLanguageChangeCancel: () -> Unit,
        onLanguageChangeConfirm: () -> Unit
    ) {
        val languageBottomSheet = AccountOptionsSheet().apply {
            arguments = Bundle().apply {
                // The sheet reads this argument to decide which screen it shows.
                putString("bottom_sheet_screen", "language")
            }
        }
        languageBottomSheet.show(requireActivity().supportFragmentManager, languageBottomSheet.tag)
        // The listener is attached right after show, so the sheet's confirm and cancel actions
        // reach this fragment's callbacks.
        languageBottomSheet.dismissListener = LanguageChangeListener(
            onConfirmAction = onLanguageChangeConfirm,
            dialog = languageBottomSheet,
            fragment = this,
            languageCode = languageCode,
            languageName = languageName,
            onCancelAction = onLanguageChangeCancel
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because createBinding always returns a FragmentLanguageBinding.
        val languageBinding = binding as FragmentLanguageBinding

        val titleBarConfig = TitleBarConfig().apply {
            this.listener = this@LanguageFragment
            this.leftButton = AMSTitleBar.LeftButton.BACK
            this.heading = getString(R.string.language)
            // Reads the stored language under the "language" key; if the key is missing, the
            // default gives an empty string.
            this.currentLanguage = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("language", "").toString()
        }

        val languageView = languageBinding.amsLanguageView
        // Falls back to NONE when no left button is set, though here it is always BACK.
        languageView.amsTitleBar.setLeftButton(titleBarConfig.leftButton ?: AMSTitleBar.LeftButton.NONE)
        languageView.amsTitleBar.setTitleBarHeading(titleBarConfig.heading)
        // Title bar events reach the listener in titleBarConfig through the adapter, and that
        // listener is this fragment.
        languageView.amsTitleBar.setTitleBarListener(TitleBarListenerAdapter(titleBarConfig))
        // Compose content of the language view, built from the title bar configuration
        languageView.amsComposeView.setContent { TitleBarContent(languageView, titleBarConfig) }
    }

    // Handles the confirm and cancel actions of the language bottom sheet
    class LanguageChangeListener(
        private val onConfirmAction: () -> Unit,
        private val dialog: AccountOptionsSheet,
        private val fragment: LanguageFragment,
        private val languageCode: String,
        private val languageName: String,
        private val onCancelAction: () -> Unit
    ) : ActionCallback {
        override fun onConfirm() {
            onConfirmAction()
            // Removes this listener from the sheet before closing it, so the dismissed sheet no
            // longer holds a reference to it.
            dialog.dismissListener = null
            dialog.dismiss()
            // Keeps only the part before the first hyphen, so "en-US" becomes "en" and "fr" stays
            // "fr". split always returns at least one element, so the fallback is not used.
            val code = languageCode.split("-").firstOrNull() ?: languageCode
            // apply() writes the preferences asynchronously, but the values are already in memory
            // when the new activity starts.
            fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit()
                .putString("selected_language_code", code)
                .apply()
            fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit()
                .putString("selected_language_name", languageName)
                .apply()
            // Starts AnimationActivity only after both preferences are saved.
            fragment.startActivity(Intent(fragment.requireContext(), AnimationActivity::class.java))
        }

        override fun onCancel() {
            // Cancel only runs the caller's action; this method neither dismisses the sheet nor
            // saves anything.
            onCancelAction()
        }
    }
}
