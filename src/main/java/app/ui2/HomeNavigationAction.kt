/*
 * Zero-argument callback that shows a new AddressFragment in the host activity, which the cast
 * requires to be a HomeActivity.
 */
package app.ui2

import app.vallerel.android.ui.activities.HomeActivity
import kotlin.jvm.internal.Lambda

class HomeNavigationAction(
    private val activity: ProfileFragment2,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        (activity.requireActivity() as HomeActivity).showFragment(
            AddressFragment(), true,
        )
    }
}
