/*
 * Shows a form for editing a user's first name, last name and email, prefilled from the fragment's
 * arguments. createBinding inflates the layout and fails fast if any required view is absent, so
 * later calls can use the binding's fields directly. onViewCreated loads the stored default and
 * login data, sets up the title bar and save button, then observes the view model's edit result.
 * An error shows a toast with the server message. A success shows a confirmation, saves the
 * returned profile as JSON, raises a flag in the activity-scoped view model and asks HomeActivity
 * to remove this fragment.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.binding.EditProfileBinding
import app.ui.core.ApiResult
import app.repository.OrderHistoryRepository
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import titlebar.TitleBarListener
import toast.ToastUtils
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.ProfileViewModel
import app.vallerel.viewmodel.ScreenStateViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

class EditProfileFragment :
    BaseFragment<ProfileViewModel, EditProfileBinding, ApiUtils>(),
    TitleBarListener {
    /**
     * Scoped to the hosting activity rather than this fragment, so the flag set after a successful
     * save outlives this screen and is shared with anything else using the same activity view
     * model.
     */
    private val activityViewModel: ScreenStateViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    lateinit var loginData: LoginData

    override fun getApplicationInstance(): Application = requireActivity().application

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): EditProfileBinding {
        val view = inflater.inflate(R.layout.fragment_edit_profile, container, false)
        // Builds the exception with the full resource name of the missing id, so the crash message
        // shows which view the layout lacks.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val amsTitleBar = view.findViewById<AMSTitleBar>(R.id.ams_title_bar) ?: throw missingView(R.id.ams_title_bar)
        val btnSave = view.findViewById<AppCompatButton>(R.id.btn_save) ?: throw missingView(R.id.btn_save)
        val etEmail = view.findViewById<TextInputEditText>(R.id.et_email) ?: throw missingView(R.id.et_email)
        val etFirstName = view.findViewById<TextInputEditText>(R.id.et_first_name) ?: throw missingView(R.id.et_first_name)
        val etLastName = view.findViewById<TextInputEditText>(R.id.et_last_name) ?: throw missingView(R.id.et_last_name)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar) ?: throw missingView(R.id.progress_bar)
        // the email layout is required in the layout but not kept in the binding
        if (view.findViewById<TextInputLayout>(R.id.til_email_name) == null) {
            throw missingView(R.id.til_email_name)
        }
        val tilFirstName = view.findViewById<TextInputLayout>(R.id.til_first_name) ?: throw missingView(R.id.til_first_name)
        val tilLastName = view.findViewById<TextInputLayout>(R.id.til_last_name) ?: throw missingView(R.id.til_last_name)
        // The root is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException here.
        return EditProfileBinding(view as ConstraintLayout, amsTitleBar, btnSave, etEmail, etFirstName, etLastName, progressBar, tilFirstName, tilLastName)
    }

    override fun getViewModelClass() = ProfileViewModel::class.java

    override fun createRepository(): ApiUtils = OrderHistoryRepository(
        remoteDataSource.buildApi(),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing key both leave the field blank rather than null.
        val firstName = arguments?.getString("first_name") ?: ""
        val lastName = arguments?.getString("last_name") ?: ""
        val email = arguments?.getString("email", "") ?: ""
        // create the shared ApiData instance on first use
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        defaultData = ApiData.getDefaultData(requireContext())
        // Checked again so ApiData has an instance before the login data is read.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // The non-null assertion throws NullPointerException if no login data is stored, so this
        // screen assumes the user is logged in.
        loginData = ApiData.getLoginData(requireContext())!!
        (getBinding()).amsTitleBar.setTitleBarHeading(getString(R.string.my_profle))
        (getBinding()).amsTitleBar.setTitleBarListener(this)
        (getBinding()).amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        (getBinding()).btnSave.setOnClickListener(
            MultiActionClickListener(this, 1),
        )
        (getBinding()).etFirstName.setText(firstName)
        (getBinding()).etLastName.setText(lastName)
        (getBinding()).etEmail.setText(email)
        (getViewModel()).editProfileResult.observe(
            viewLifecycleOwner,
        ) { result ->
            result?.let { data ->

                (getBinding()).progressBar.visibility = View.GONE
                // A null result is skipped by the let above, so the progress bar is hidden only
                // when a real result arrives, whether it is an error or a success.
                when (data) {
                    is ApiResult.Error -> {
                        ToastUtils.error(
                            requireContext(),
                            "${data.errorBody?.message}",
                        ).show()
                    }

                    is ApiResult.Success<*> -> {
                        ToastUtils.success(
                            requireContext(),
                            getString(R.string.profile_update_success),
                            Toast.LENGTH_LONG,
                        ).show()
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        // The success value is serialized with Gson before storing, so it is saved
                        // as a JSON string rather than as an object.
                        ApiData.saveUserProfileData(requireContext(), Gson().toJson(data.value))
                        // Raised only after the profile is saved, and before the fragment is
                        // removed.
                        activityViewModel.flagD.value = true
                        (requireActivity() as HomeActivity).removeFragment(this)
                    }
                }
            }
        }
    }

    override fun onLeftButtonClick(buttonType: AMSTitleBar.LeftButton) {
        // Back handling is passed to the base class together with this fragment, since BACK is the
        // only left button set here.
        setTitleBarFragment(buttonType, this)
    }

    /**
     * No right button is configured in onViewCreated, so there is nothing to handle.
     */
    override fun onRightButtonClick(actionType: AMSTitleBar.RightButton) {}

    /**
     * No text input from the title bar is used on this screen.
     */
    override fun onTextChanged(text: String) {}
}
