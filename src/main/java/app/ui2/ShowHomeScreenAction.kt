/*
 * When invoked, this opens a ChangePasswordFragment through the host HomeActivity's showFragment
 * with true; the cast fails under any other activity.
 */
package app.ui2

import app.vallerel.android.ui.activities.HomeActivity

class ShowHomeScreenAction(private val fragment: ProfileFragment2) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as HomeActivity).showFragment(
            ChangePasswordFragment(),
            true
        )
    }
}
