/*
 * When invoked, asks the hosting HomeActivity to show a new CustomChatFragment, passing true.
 */
package app.ui2

import app.vallerel.android.ui.activities.HomeActivity

class HomeFragmentOpener(private val fragment: ProfileFragment2) : Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as HomeActivity).showFragment(
            CustomChatFragment(),
            true
        )
    }
}
