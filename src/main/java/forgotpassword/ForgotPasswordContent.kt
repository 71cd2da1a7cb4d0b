package forgotpassword

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeUtils
import com.obvomex.baselibrary.forgotPassword.AMSForgetPasswordComposeView

// The forgot-password view's Compose part: the screen's title and description in its colours; the email hint
// and the button text are set on the view's own field and button.
@Composable
fun ForgotPasswordContent(view: AMSForgetPasswordComposeView, config: ForgotPasswordConfig) {
    // Sets the view directly from composition, so this runs again on every recomposition.
    view.etEmail.hint = config.messageLabel
    // An empty buttonText keeps the submit button's text from the layout.
    if (config.buttonText.isNotEmpty()) {
        view.findViewById<android.widget.TextView>(app.vallerel.android.R.id.ams_forgot_password_submit).text = config.buttonText
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(config.titleLabel, fontSize = 22.sp,
            color = config.mainTextColor?.let { Color(ThemeUtils.colorStopToInt(it)) } ?: Color.Unspecified)
        Text(config.descriptionLabel, Modifier.padding(top = 8.dp),
            color = config.descriptionTextColor?.let { Color(ThemeUtils.colorStopToInt(it)) } ?: Color.Unspecified)
    }
}
