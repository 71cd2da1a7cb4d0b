/*
 * Composable that shows the fragment's re-enter-new-password string in normal weight and the app
 * theme's font. The fragment must be attached when it composes.
 */
package app.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppTheme
import app.vallerel.android.R

class ReEnterPasswordComposable(
    val fragment: ChangePasswordFragment
) {

    @Composable
    operator fun invoke() {
            Text(
                text = fragment.getString(R.string.re_enter_new_password),
                fontWeight = FontWeight.Normal,
                fontFamily = AppTheme.fontFamily,
            )
    }
}
