/*
 * Builds the change-password screen. createBinding inflates the layout and looks up each required
 * child view in a fixed order, then returns a ProgressBinding or throws naming the first view it
 * could not find. onViewCreated loads the cached default and login data from ApiData and titles
 * the bar with a back button. It then attaches the save click listener and observes the view
 * model's change-password result. Title-bar back presses go to setTitleBarFragment, while search
 * text and right-button events are ignored.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProgressBinding
import app.ui.listeners.PasswordChangeClickListener
import app.repository.OrderHistoryRepository
import titlebar.TitleBarListener
import app.ui.core.BaseFragment
import androidx.viewbinding.ViewBinding as FragmentBinding
import app.vallerel.viewmodel.ProfileViewModel
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.login.LoginData
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ChangePasswordFragment2 : BaseFragment<ProfileViewModel, FragmentBinding, OrderHistoryRepository>(), TitleBarListener {

    /**
     * Filled from ApiData in onViewCreated and null before that runs.
     */
    var loginData: LoginData? = null
    /**
     * Filled from ApiData in onViewCreated, just before loginData, and null until then.
     */
    var defaultData: DefaultData? = null

    /**
     * ProfileViewModel must expose changePasswordResult, because onViewCreated observes it.
     */
    override fun getViewModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    /**
     * The repository wraps the API built by remoteDataSource.
     */
    override fun createRepository(): OrderHistoryRepository {
        return OrderHistoryRepository(remoteDataSource.buildApi())
    }

    override fun onTextChanged(searchText: String) {
        // no-op
    }

    /**
     * Back and other left-button presses are handed to setTitleBarFragment together with this
     * fragment.
     */
    override fun onLeftButtonClick(buttonType: AMSTitleBar.LeftButton) {
        setTitleBarFragment(buttonType, this)
    }

    override fun onRightButtonClick(buttonType: AMSTitleBar.RightButton) {
        // no-op
    }

    /**
     * Each lookup runs only when the view before it was found, and missingId is set just before
     * each lookup. So on failure missingId names the first absent view. Example: if the title bar
     * and save button exist but et_confirm_password does not, the chain stops there and the
     * message names et_confirm_password.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        val view = inflater.inflate(R.layout.fragment_change_password, container, false)
        // Tracks the view that is checked last, for the error message
        var missingId = R.id.ams_title_bar
        val titleBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ams_title_bar) as AMSTitleBar?
        if (titleBar != null) {
            missingId = R.id.btn_save
            val saveButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.btn_save) as AppCompatButton?
            if (saveButton != null) {
                missingId = R.id.et_confirm_password
                val confirmPasswordInput = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.et_confirm_password) as TextInputEditText?
                if (confirmPasswordInput != null) {
                    missingId = R.id.et_new_password
                    val newPasswordInput = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.et_new_password) as TextInputEditText?
                    if (newPasswordInput != null) {
                        missingId = R.id.et_old_password
                        val oldPasswordInput = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.et_old_password) as TextInputEditText?
                        if (oldPasswordInput != null) {
                            missingId = R.id.progress_bar
                            val progressBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
                            if (progressBar != null) {
                                missingId = R.id.til_confirm_password
                                val tilConfirmPassword = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.til_confirm_password) as TextInputLayout?
                                if (tilConfirmPassword != null) {
                                    missingId = R.id.til_new_password
                                    val tilNewPassword = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.til_new_password) as TextInputLayout?
                                    if (tilNewPassword != null) {
                                        missingId = R.id.til_old_password
                                        val tilOldPassword = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.til_old_password) as TextInputLayout?
                                        if (tilOldPassword != null) {
                                            // Reached only when all nine child views were found.
                                            // The root view is cast to ConstraintLayout, so a
                                            // layout with another root type throws here.
                                            return ProgressBinding(
                                                view as ConstraintLayout,
                                                titleBar,
                                                saveButton,
                                                confirmPasswordInput,
                                                newPasswordInput,
                                                oldPasswordInput,
                                                progressBar,
                                                tilConfirmPassword,
                                                tilNewPassword,
                                                tilOldPassword
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any lookup that returned null falls through the nested ifs to this point.
        // getResourceName turns the numeric ID into a readable resource name for the message.
        val missingViewId = view.resources.getResourceName(missingId)
        // A broken layout therefore fails while the binding is being created, not later when a
        // view is first used.
        throw NullPointerException("Missing required view with ID: $missingViewId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes sure the shared ApiData instance exists before its stored data is read.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val defaultsContext = requireContext()
        defaultData = ApiData.getDefaultData(defaultsContext)

        // The same guard is repeated before the login data is read.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val loginContext = requireContext()
        loginData = ApiData.getLoginData(loginContext)

        // binding is declared with the generic ViewBinding type, so each view access casts it to
        // the ProgressBinding that createBinding returns.
        val titleBar = (binding as ProgressBinding).titleBar
        val headingText = getString(R.string.change_password)
        titleBar.setTitleBarHeading(headingText)

        (binding as ProgressBinding).titleBar.setTitleBarListener(this)

        (binding as ProgressBinding).titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)

        // Save clicks go to PasswordChangeClickListener, which is given this fragment and the
        // value 1.
        val saveClickListener = PasswordChangeClickListener(this, 1)
        (binding as ProgressBinding).saveButton.setOnClickListener(saveClickListener)

        // The observer is tied to viewLifecycleOwner rather than the fragment, so it only receives
        // results while the view exists.
        val changePasswordResultObserver = PasswordChangeObserver(this)
        viewModel.changePasswordResult
            .observe(viewLifecycleOwner, changePasswordResultObserver)
    }
}
