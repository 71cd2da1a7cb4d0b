/*
 * Composable lambda that draws the first-name label as normal-weight text in the app's font
 * family. When the changed bits masked with 0xB equal 0x2 and the composer is skipping, the inputs
 * are unchanged, so it skips to the group end instead of redrawing the text.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.material.TextComposables
import app.text.FontWeightHolder
import app.ui.theme.AppTheme
import app.vallerel.android.R

internal class FirstNameLabel(val fragment: EditProfileFragment2) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {

        if ((changed and 0xB) != 0x2 || !composer.skipping) {
            TextComposables.Text(fragment.getString(R.string.fname_name), null, 0L, 0L, null, FontWeightHolder.normal,
                    AppTheme.fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    196608, 0, 130974)
            return
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
