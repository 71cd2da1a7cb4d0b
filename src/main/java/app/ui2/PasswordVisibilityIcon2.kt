/*
 * Picks ic_password_hide when the visibility state is true and ic_password_show otherwise,
 * resolves it through c2.d_2.a and passes the result to y.o0_2.a with an empty string. It uses the
 * same 0xb mask test as the other lambdas.
 */
package app.ui2

import app.vallerel.android.R

class PasswordVisibilityIcon2(
    private val visibilityState : r0.h1_2<Boolean>
) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {

        val changed = (p2 as Number).toInt()
        val composer = p1 as r0.j_2
        if ((changed and 0x0000000b) != 2 || !composer.r()) {
            val iconId = if (visibilityState.value) {
                R.drawable.ic_password_hide
            } else {
                R.drawable.ic_password_show
            }

            y.o0_2.a(
                c2.d_2.a(
                    iconId, composer
                ), "", null, null, null, 0f, null, composer, 56, 124
            )
        } else {
            composer.w()
        }
    }
}
