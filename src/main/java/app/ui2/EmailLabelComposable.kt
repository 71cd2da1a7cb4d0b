/*
 * Composable content for the edit-profile screen that shows the localized email label in
 * AppTheme.fontFamily.
 */
package app.ui2

import app.ui.theme.AppTheme
import app.vallerel.android.R
import r0.j_2

class EmailLabelComposable(
    private val fragment: EditProfileFragment2
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 11) == 2 && composer.r()) {
            composer.w()
        } else {
            // The fragment's localized email string and the theme font are handed to l0.h5_2.b
            // together with the composer. All the other arguments are left as fixed values.
            l0.h5_2.b(
                fragment.getString(R.string.email),
                null, 0L, 0L, null,
                k2.b0_2.q,
                AppTheme.fontFamily,
                0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer,
                196608,
                0,
                130974
            )
        }
    }
}
