/*
 * Composable content that draws the password visibility icon, chosen from the current value of the
 * shared visible state.
 */
package app.ui2

import app.vallerel.android.R
import r0.h1_2
import r0.j_2

class PasswordVisibilityIcon(
    private val visible: h1_2<Boolean>
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 11) == 2 && composer.r()) {
            composer.w()
        } else {
            // When visible is true, the hide icon is shown; when it is false, the show icon is
            // shown. The icon therefore names the action a tap would take.
            val icon = if (visible.value) R.drawable.ic_password_hide else R.drawable.ic_password_show
            y.o0_2.a(
                c2.d_2.a(icon, composer),
                "",
                null,
                null,
                null,
                0.0F,
                null,
                composer,
                56,
                124
            )
        }
    }
}
