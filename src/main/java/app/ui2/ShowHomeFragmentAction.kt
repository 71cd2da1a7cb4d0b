/*
 * Shows a new SettingsFragment through the host HomeActivity; the cast throws under any other host
 * activity.
 */
package app.ui2

import app.vallerel.android.ui.activities.HomeActivity

class ShowHomeFragmentAction(private val fragment: ProfileFragment2): () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as HomeActivity).showFragment(SettingsFragment(), true)
    }
}
