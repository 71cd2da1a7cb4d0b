package app.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppTheme
import app.vallerel.android.R

class ReEnterPasswordComposable(
    val fragment: ChangePasswordFragment
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        if ((0x0000_000b and changed) == 0x0000_0002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                text = fragment.getString(R.string.re_enter_new_password),
                fontWeight = FontWeight.q,
                fontFamily = AppTheme.fontFamily,
            )
        }
    }
}
