/*
 * Shows a change-password form drawn with Compose inside a view-binding layout that also holds a
 * title bar and a progress bar. onViewCreated loads the default configuration and login data from
 * ApiData, sets up the title bar, mounts ComposeContent and observes the view model's
 * changePasswordResult. ComposeContent keeps the field text, error flags and visibility toggles in
 * remembered state. Its Save box validates the input and calls viewModel.changePassword with the
 * endpoint URL, an authorization string and the three fields, then shows the progress bar. The
 * observer hides the bar again and shows a toast, and on success it leaves the screen. defaultData
 * has to be assigned before setContent, because composing the form reads it.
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.binding.ComposeTitleBinding
import app.repository.OrderHistoryRepository
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.ui.core.BaseFragment
import titlebar.TitleBarListener
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.viewmodel.ProfileViewModel

import com.obvomex.baselibrary.titlebar.AMSTitleBar

import androidx.compose.ui.text.font.FontWeight
import app.config.AppConfigHolder
import app.ui.theme.AppFonts
import app.ui.theme.GradientUtils
import toast.ToastUtils

/**
 * A Compose form hosted in a fragment whose layout, view model and repository come from
 * BaseFragment's generic parameters. Its title-bar callbacks arrive here because the fragment
 * registers itself as the TitleBarListener.
 */
class ChangePasswordFragment : BaseFragment<ProfileViewModel, ComposeTitleBinding, OrderHistoryRepository>(), TitleBarListener {
    /**
     * Assigned in onViewCreated. ComposeContent reads it for the button theme and the endpoint
     * URL, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Stays null when ApiData has no login stored. In that case a Save click still validates the
     * fields but sends nothing and shows no message.
     */
    var loginData: LoginData? = null
    override fun getApplicationInstance(): Application = requireActivity().application
    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeTitleBinding =
        ComposeTitleBinding.inflate(inflater, container, false)

    /**
     * Builds the repository on the API object created by remoteDataSource from the base class.
     */
    override fun createRepository(): OrderHistoryRepository =
        OrderHistoryRepository(remoteDataSource.buildApi())

    override fun onRetry() {  }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes sure the ApiData singleton exists before its stored data is read.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // Must run before setContent below, since composition dereferences this lateinit field.
        defaultData = ApiData.getDefaultData(requireContext())


        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }

        // May be null, which the Save handler checks before sending.
        loginData = ApiData.getLoginData(requireContext())

        binding.titleBar.setTitleBarHeading(getString(R.string.change_password))
        // Registering this fragment routes title-bar taps to onLeftButtonClick and
        // onRightButtonClick.
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)

        // The composition reads defaultData and loginData as they stand at this point.
        binding.composeView.setContent {
            ComposeContent()
        }

        // Observe ViewModel result
        viewModel.changePasswordResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Hide progress bar on result
                binding.progressBar.visibility = View.GONE

                when (result) {
                    is ApiResult.Success -> {
                        // After the toast it makes the same setTitleBarFragment call as the
                        // title-bar back button, so a successful change leaves the screen the same
                        // way.
                        ToastUtils.success(requireContext(), getString(R.string.password_change_success_message), Toast.LENGTH_SHORT).show()
                        // Navigate back or close
                        setTitleBarFragment(AMSTitleBar.LeftButton.BACK, this)
                    }
                    is ApiResult.Error -> {
                        // The message is read through two safe calls. toString() turns a missing
                        // errorBody or message into the literal text "null".
                        ToastUtils.error(requireContext(), result.errorBody?.message.toString()).show()
                    }
                }
            }
        }
    }

    /**
     * Back presses are passed to the base class together with this fragment.
     */
    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        setTitleBarFragment(button, this)
    }

    override fun onRightButtonClick(menu: AMSTitleBar.RightButton) {}

    /**
     * Builds the whole form. All state is held with remember, so it lasts across recompositions
     * but not across a recreated composition. The error flags change only when Save is clicked, so
     * typing does not hide an error that is already shown.
     */
    @Composable
    fun ComposeContent() {

        // The three field texts and the error flags are declared outside the Column. The Save
        // handler inside the Column both reads and writes them.
        var oldPassWord by remember { mutableStateOf("") }
        var newPassWord by remember { mutableStateOf("") }
        var reEnterPassWord by remember { mutableStateOf("") }
        var isOldPwdError by remember { mutableStateOf(false) }
        var isPwdError by remember { mutableStateOf(false) }
        var isConPwdError by remember { mutableStateOf(false) }
        var pwdErrorMessage by remember { mutableStateOf("") }
        var conPwdErrorMessage by remember { mutableStateOf("") }
        Column() {
            // Full width modifier
            val fullWidthModifier = Modifier.fillMaxWidth()

            // Password visibility states
            var isOldPasswordVisible by remember { mutableStateOf(false) }
            // Each field has its own visibility flag, so revealing one password leaves the other
            // two masked.
            var isNewPasswordVisible by remember { mutableStateOf(false) }
            var isConfirmPasswordVisible by remember { mutableStateOf(false) }

            // ---------------- OLD PASSWORD ----------------
            Row(
                Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
            ) {
                // The current-password field. Its text is hidden by PasswordVisualTransformation
                // unless isOldPasswordVisible is true.
                TextField(
                        modifier = fullWidthModifier
                        .border(
                            BorderStroke(1.dp, colorResource(id = R.color.grey_1)),
                            RoundedCornerShape(5.dp)
                        ),
                    value = oldPassWord,
                    onValueChange = { oldPassWord = it },
                    singleLine = true,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.primaryFontFamily
                    ),
                    visualTransformation = if (isOldPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(id = R.color.greyish)
                    ),
                    label = {
                        Text(
                            getString(R.string.current_password),
                            color = colorResource(id = R.color.grey_1)
                        )
                    },
                    placeholder = {
                        Text(stringResource(id = R.string.current_password))
                    },
                    trailingIcon = {
                        IconButton(onClick = { isOldPasswordVisible = !isOldPasswordVisible }) {
                            // The icon shows eye_on while the text is visible and eye_off while it
                            // is masked.
                            Icon(
                                painter = painterResource(
                                    id = if (isOldPasswordVisible) R.drawable.eye_on else R.drawable.eye_off
                                ),
                                contentDescription = "Toggle Old Password Visibility",
                                tint = Color.Black
                            )
                        }
                    }
                )
            }
            // This check is only for emptiness, so it always shows the same fixed string.
            if (isOldPwdError) {
                Text(
                    modifier = fullWidthModifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                    text = getString(R.string.enteroldPass),
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.secondaryFontFamily
                )
            }

            // ---------------- NEW PASSWORD ----------------
            Row(
                Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
            ) {
                TextField(
                        modifier = fullWidthModifier
                        .border(
                            BorderStroke(1.dp, colorResource(id = R.color.grey_1)),
                            RoundedCornerShape(5.dp)
                        ),
                    value = newPassWord,
                    onValueChange = { newPassWord = it },
                    singleLine = true,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.primaryFontFamily
                    ),
                    visualTransformation = if (isNewPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(id = R.color.greyish)
                    ),
                    label = {
                        Text(
                            getString(R.string.createnewpassword),
                            color = colorResource(id = R.color.grey_1)
                        )
                    },
                    placeholder = {
                        Text(stringResource(id = R.string.createnewpassword))
                    },
                    trailingIcon = {
                        IconButton(onClick = { isNewPasswordVisible = !isNewPasswordVisible }) {
                            Icon(
                                painter = painterResource(
                                    id = if (isNewPasswordVisible) R.drawable.eye_on else R.drawable.eye_off
                                ),
                                contentDescription = "Toggle New Password Visibility",
                                tint = Color.Black
                            )
                        }
                    }
                )
            }
            // pwdErrorMessage is set only when the new password is empty, so this line shows only
            // that case.
            if (isPwdError) {
                Text(
                    modifier = fullWidthModifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                    text = pwdErrorMessage,
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.secondaryFontFamily
                )
            }

            // ---------------- CONFIRM PASSWORD ----------------
            Row(
                Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
            ) {
                // The confirm field is configured like the other two, except that it uses the
                // secondary font family for its text.
                TextField(
                    modifier = fullWidthModifier
                        .border(
                            BorderStroke(1.dp, colorResource(id = R.color.grey_1)),
                            RoundedCornerShape(5.dp)
                        ),
                    value = reEnterPassWord,
                    onValueChange = { reEnterPassWord = it },
                    singleLine = true,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondaryFontFamily
                    ),
                    visualTransformation = if (isConfirmPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(id = R.color.greyish)
                    ),
                    label = {
                        Text(
                            getString(R.string.confirmpassword),
                            color = colorResource(id = R.color.grey_1)
                        )
                    },
                    placeholder = {
                        Text(stringResource(id = R.string.confirmpassword))
                    },
                    trailingIcon = {
                        IconButton(onClick = { isConfirmPasswordVisible = !isConfirmPasswordVisible }) {
                            Icon(
                                painter = painterResource(
                                    id = if (isConfirmPasswordVisible) R.drawable.eye_on else R.drawable.eye_off
                                ),
                                contentDescription = "Toggle Confirm Password Visibility",
                                tint = Color.Black
                            )
                        }
                    }
                )
            }
            // The same string is shown whether the confirm field is empty or differs from the new
            // password.
            if (isConPwdError){
                Text(modifier = fullWidthModifier.
                padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                    text = conPwdErrorMessage, color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.secondaryFontFamily)
            }

            // Evaluates to null if any link in the theme chain is missing. Otherwise the colour
            // data is converted by AppConfigHolder.toColorSpec.
            val buttonBrush = defaultData.theme?.base_style?.button_color_object?.app_data?.let { AppConfigHolder.toColorSpec(it) }
            val buttonColor = defaultData.theme?.base_style?.button_color?.let {
                // parseColor throws IllegalArgumentException for a string it cannot parse, which
                // would fail composition.
                Color(android.graphics.Color.parseColor(it))
            }
            // The theme's gradient wins over its plain button colour
            val buttonBackground = buttonBrush?.let {
                // Fallback order: if the theme has a gradient object, the button uses the
                // gradient. If it has only button_color, for example "#FF0000", the button is
                // solid red. If it has neither, the button is black.
                GradientUtils.createGradientBrush(it)
            } ?: buttonColor?.let {
                SolidColor(it)
            } ?: SolidColor(Color.Black)

            // Only the first colour in the list is used. An empty list or a missing link gives
            // black text.
            val buttonTextColor = defaultData.theme?.base_style?.button_text_color_object?.app_data?.colors?.firstOrNull()?.let {
                Color(android.graphics.Color.parseColor(it.hex.toString()))
            } ?: Color.Black

            val buttonTextStyle = TextStyle(
                color = buttonTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.secondaryFontFamily
            )

            // The Box acts as the Save button. Padding comes before background and clickable, so
            // the fill and the touch area both sit inside the 16dp horizontal and 20dp vertical
            // margins.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .fillMaxWidth()
                    .background(
                        brush = buttonBackground,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = Color.White,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .clickable {
                        // All three flags are recomputed on every click, so an error clears once
                        // its field is fixed. Example: old "a", new "b", confirm "c" gives false,
                        // false and true, so no request is sent.
                        isOldPwdError = oldPassWord.isEmpty()
                        isPwdError = newPassWord.isEmpty()
                        // The message is written only when the flag is set. Any older text is left
                        // in place, but it is hidden while the flag is false.
                        if (isPwdError) {
                            pwdErrorMessage = getString(R.string.enternewPass)
                        }
                        // An empty confirmation and a mismatch both count as errors, and the
                        // comparison is exact and case-sensitive.
                        isConPwdError = reEnterPassWord.isEmpty() || newPassWord != reEnterPassWord
                        if (isConPwdError) {
                            conPwdErrorMessage = getString(R.string.confirmpassword)
                        }

                        // Send the request only when every field is valid
                        if (!isOldPwdError && !isPwdError && !isConPwdError) {
                            // Copying the mutable property into a local val lets the compiler
                            // smart-cast it to non-null for the call below.
                            val login = loginData
                            if (login != null) {
                                // The URL becomes null if any link under api_version_info is
                                // missing, and it is passed on as is. The second argument joins
                                // the token type and the token with one space, so "Bearer" and
                                // "abc" become "Bearer abc". The map uses the keys old_password,
                                // new_password and confirm_password.
                                viewModel.changePassword(
                                    defaultData.api_version_info?.api_ams_wc_post_user_profile_change_password?.getApiUrl(),
                                    "${login.token_type} ${login.access_token}",
                                    hashMapOf("old_password" to oldPassWord, "new_password" to newPassWord, "confirm_password" to reEnterPassWord),
                                )
                                // The bar is shown only after the request is started. The
                                // changePasswordResult observer hides it once a non-null result
                                // arrives.
                                binding.progressBar.visibility = View.VISIBLE
                            }
                        }
                    }
                    .clip(RoundedCornerShape(6.dp))
            ) {
                // The label is centred, and its 12.3dp padding sets the button's height.
                Text(modifier = Modifier.align(Alignment.Center).padding(12.3.dp),
                    text = getString(R.string.save),
                    style = buttonTextStyle)
            }
        }
    }

}
