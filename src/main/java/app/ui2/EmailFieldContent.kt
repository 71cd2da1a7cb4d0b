/*
 * Composable content that shows the localized email label in the app theme's font family at normal
 * weight; the string is read through the captured review fragment, so that fragment must be
 * attached to a context.
 */
package app.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppTheme

class EmailFieldContent(private val fragment: WriteReviewFragment) {

    @Composable
    operator fun invoke() {
        val stringResId = fragment.getString(app.vallerel.android.R.string.email)
        val textStyle = AppTheme.fontFamily
        val fontWeights1 = FontWeight.Normal
        Text(
            text = stringResId,
            fontWeight = fontWeights1,
            fontFamily = textStyle,
        )
    }
}
