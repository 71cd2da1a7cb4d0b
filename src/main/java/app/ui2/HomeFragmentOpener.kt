package app.ui2

import app.vallerel.android.ui.activities.HomeActivity

class HomeFragmentOpener(private val fragment: AccountFragment) : Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as HomeActivity).showFragment(
            CustomChatFragment(),
            true
        )
    }
}
