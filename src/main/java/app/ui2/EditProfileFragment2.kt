/*
 * Shows a profile-editing screen in which a fragment hosts a Compose form in its ComposeView. The
 * form edits first and last name and shows the email read-only, all taken from the fragment's
 * arguments. onViewCreated must load defaultData and loginData before calling setContent, because
 * the form reads both lateinit fields while composing or when Save is clicked. Save checks that
 * neither name is blank, shows the progress bar and calls viewModel.editProfile. The observer on
 * editProfileResult hides the bar; on success it stores the returned profile, sets a flag on
 * viewModel12 and removes the fragment, and on error it shows a toast.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.createViewModelLazy
import app.binding.FragmentEditProfileComposeBinding
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.repository.OrderHistoryRepository
import titlebar.TitleBarListener
import toast.ToastUtils
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import app.ui.theme.AppFonts
import app.ui.theme.GradientUtils
import app.config.AppConfigHolder
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.ProfileViewModel
import app.vallerel.viewmodel.ScreenStateViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

class EditProfileFragment2 : BaseFragment<ProfileViewModel, FragmentEditProfileComposeBinding, ApiUtils>(),
    TitleBarListener {
    /**
     * Assigned in onViewCreated before the form is composed. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Loaded in onViewCreated with a non-null assertion. It is read only inside the Save click
     * handler, to build the authorization header.
     */
    lateinit var loginData: LoginData

    /**
     * Resolved lazily on first access through createViewModelLazy, using store, creation-extras
     * and factory providers built from this fragment. Here it is first touched in the success
     * branch of the result observer.
     */
    private val viewModel12: ScreenStateViewModel by createViewModelLazy(
        ScreenStateViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentCreationExtrasProvider(this),
        FragmentViewModelFactoryProvider(this)
    )


    @Composable
    fun ProfileForm() {
        // Because the two name states are wrapped in remember, the arguments seed them only on
        // first composition. After that, typed text survives recomposition. A missing bundle or
        // key gives an empty string.
        val arguments = arguments
        var firstName by remember {
            mutableStateOf(arguments?.getString("first_name") ?: "")
        }
        var lastName by remember {
            mutableStateOf(arguments?.getString("last_name") ?: "")
        }
        // Not remembered, so it is read from the arguments again on each recomposition. It is
        // never edited.
        val email = arguments?.getString("email", "") ?: ""

        // Both flags start false and are set only by the Save click handler. Each one controls
        // whether the red hint line under its field is composed.
        var firstNameError by remember { mutableStateOf(false) }
        var lastNameError by remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
            ) {
                // onValueChange writes into the remembered state, which recomposes the field with
                // the new text. Without that write, typing would have no visible effect.
                TextField(
                    value = firstName,
                    onValueChange = { firstName = it },
                    textStyle = TextStyle(
                        color = colorResource(R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.primaryFontFamily
                    ),
                    label = {
                        Text(
                            text = requireContext().getString(R.string.first_name),
                            fontSize = 14.sp,
                            color = colorResource(R.color.black)
                        )
                    },
                    placeholder = {
                        Text(text = stringResource(R.string.first_name))
                    },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(6.dp)),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent, // Background color
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.greyish)
                    )
                )
            }
            // Composed only while firstNameError is true. It shows the first_name string resource
            // in small red text under the field.
            if (firstNameError) {
                Text(
                    text = getString(R.string.first_name),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.secondaryFontFamily
                )


            }

            // Same layout as the first-name row, but with a smaller top padding (10.dp) so the
            // fields stack closer.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
            ) {
                TextField(
                    value = lastName,
                    onValueChange = { lastName = it },
                    textStyle = TextStyle(
                        color = colorResource(R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.primaryFontFamily
                    ),
                    label = {
                        Text(
                            text = requireContext().getString(R.string.last_name),
                            fontSize = 14.sp,
                            color = colorResource(R.color.black)
                        )
                    },
                    placeholder = {
                        Text(text = stringResource(R.string.last_name))
                    },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(6.dp)),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent, // Background color
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.greyish)
                    )

                )
            }

            // Composed only while lastNameError is true, mirroring the first-name hint.
            if (lastNameError) {
                Text(
                    text = getString(R.string.last_name),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.secondaryFontFamily
                )


            }


            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
            ) {
                // enabled = false together with a no-op onValueChange keeps the email fixed.
                // disabledIndicatorColor is set to transparent so the disabled field keeps the
                // same bordered look as the other two.
                TextField(
                    value = email,
                    onValueChange = {},
                    enabled = false,
                    textStyle = TextStyle(
                        color = colorResource(R.color.greyish),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondaryFontFamily
                    ),
                    label = {
                        Text(
                            text = requireContext().getString(R.string.email),
                            fontSize = 14.sp,
                            color = colorResource(R.color.greyish)
                        )
                    },
                    placeholder = {
                        Text(text = stringResource(R.string.email))
                    },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(6.dp)),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent, // Background color
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.greyish)
                    )
                )
            }

            // Each safe call returns null if any level of the theme chain is missing. In that case
            // no gradient is built.
            val colorsList = defaultData.theme?.base_style?.button_color_object?.app_data
            val buttonGradient = colorsList?.let { AppConfigHolder.toColorSpec(it) }

            // parseColor takes strings such as "#RRGGBB" or "#AARRGGBB". A null button_color skips
            // it and leaves buttonColor null.
            val buttonColor: Color? = defaultData.theme?.base_style?.button_color?.let {
                Color(android.graphics.Color.parseColor(it))
            }

            // A gradient wins over a plain button colour; black is the fallback
            var textColor: Color = Color.Black
            // The background starts as a solid brush of the initial black text colour. Example: no
            // gradient and no button_color gives a black button, and the later textColor change
            // does not alter this brush.
            var buttonBrush: Brush = SolidColor(textColor)
            // A gradient, when present, takes priority over button_color. button_color is used
            // only if the gradient is null.
            if (buttonGradient != null) {
                buttonBrush = GradientUtils.createGradientBrush(buttonGradient)
            } else if (buttonColor != null) {
                buttonBrush = SolidColor(buttonColor)
            }

            // The text colour comes from the hex of the first entry in the colors list. An empty
            // list, or a null anywhere in the chain, keeps black.
            defaultData.theme?.base_style?.button_text_color_object?.app_data?.colors?.let {
                textColor = if (it.isNotEmpty()) {
                    Color(android.graphics.Color.parseColor("${it.first().hex}"))
                } else {
                    textColor
                }
            }

            // Built after textColor reaches its final value, so the Save label uses the themed
            // colour.
            val buttonTextStyle = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.secondaryFontFamily
            )

            // Padding comes first in the chain, so the background, border and click area sit
            // inside the 16/20.dp margin. The background is drawn with its own rounded shape, so
            // the fill follows the corners.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .fillMaxWidth()
                    .background(buttonBrush, RoundedCornerShape(6.dp))
                    .border(1.dp, Color.Gray, RoundedCornerShape(6.dp))
                    .clickable {
                        // The two blank checks run separately, so both hints can appear after one
                        // click. isBlank treats whitespace-only text as blank. Example: first
                        // "Ann" and last " " set only lastNameError and send no request.
                        if (firstName.isBlank()) {
                            firstNameError = true
                        }

                        if (lastName.isBlank()) {
                            lastNameError = true
                        }

                        // A request is sent only when both names are non-blank. The names are sent
                        // exactly as typed, with no trimming.
                        if (firstName.isNotBlank() && lastName.isNotBlank()) {
                            // Shown here and hidden again by the editProfileResult observer once a
                            // non-null result arrives.
                            binding.progressBar.visibility = View.VISIBLE
                            // The URL comes from api_version_info and may be null; it is passed
                            // through unchanged. The header joins type and token with a space,
                            // e.g. "Bearer" and "abc" give "Bearer abc". The body map holds keys
                            // first_name and last_name.
                            viewModel.editProfile(
                                defaultData.api_version_info?.api_ams_wc_get_user_profile?.getApiUrl(),
                                "${loginData.token_type} ${loginData.access_token}",
                                hashMapOf<String, Any>("first_name" to firstName, "last_name" to lastName)
                            )
                        }
                    }
                    .clip(RoundedCornerShape(6.dp))
            ) {
                Text(
                    text = getString(R.string.save),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(12.3.dp),
                    style = buttonTextStyle
                )
            }

        }
    }

    /**
     * Returns the hosting activity's Application. requireActivity throws IllegalStateException if
     * the fragment is not attached.
     */
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentEditProfileComposeBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentEditProfileComposeBinding.inflate(inflater, container, false)
    }

    /**
     * The remote data source builds the API service, which is wrapped in an OrderHistoryRepository
     * and returned as the ApiUtils repository type.
     */
    override fun createRepository(): ApiUtils {
        val apiRepository = remoteDataSource.buildApi()
        return OrderHistoryRepository(apiRepository)

    }

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java
    fun onBackPressed() {

    }

    override fun onRetry() {

    }

    fun showMessage(s1: String) {

    }

    /**
     * Passes the pressed title-bar button and this fragment to the base class's
     * setTitleBarFragment.
     */
    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        setTitleBarFragment(button, this)
    }

    /**
     * Right-button presses are ignored.
     */
    override fun onRightButtonClick(button: AMSTitleBar.RightButton) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // Must come before setContent below, because ProfileForm reads defaultData while
        // composing.
        defaultData = ApiData.getDefaultData(requireContext())
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }

        // The non-null assertion throws NullPointerException if no login data is stored.
        loginData = ApiData.getLoginData(requireContext())!!


        binding.amsTitleBar.setTitleBarHeading(getString(R.string.profile))
        // Registering this fragment as listener routes the BACK button set on the next line to
        // onLeftButtonClick.
        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        // Composes ProfileForm into the ComposeView. Later state changes inside the form recompose
        // only the composition, not the fragment view.
        binding.composeView.setContent {
            ProfileForm()
        }


        // Observing with viewLifecycleOwner stops delivery when the view is destroyed. A null
        // result is skipped entirely, and any non-null result hides the progress bar.
        viewModel.editProfileResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                binding.progressBar.visibility = View.GONE
                if (it is ApiResult.Success) {
                    ToastUtils.success(
                        requireContext(),
                        getString(R.string.profile_update_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    // The success value is serialized to JSON with Gson and stored through
                    // ApiData.
                    ApiData.saveUserProfileData(
                        requireContext(),
                        Gson().toJson(it.value)
                    )
                    // The flag is set to true on viewModel12 before the fragment is removed. The
                    // cast to HomeActivity throws ClassCastException if the fragment is hosted by
                    // another activity.
                    viewModel12.flagD.value = true
                    (requireActivity() as HomeActivity).removeFragment(this)


                } else if (it is ApiResult.Error) {

                    // If errorBody or its message is null, toString on the null value produces the
                    // text "null", and that text is shown.
                    ToastUtils.error(requireContext(), it.errorBody?.message.toString()).show()

                }
            }
        }
    }

    companion object {
        /** The default-arguments mask the submit action (ProfileSubmitAction) reads. */
        const val DEFAULT_INT = 0
    }
}
