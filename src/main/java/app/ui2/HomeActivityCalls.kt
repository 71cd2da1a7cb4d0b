package app.ui2

import androidx.fragment.app.Fragment
import app.vallerel.android.ui.activities.HomeActivity

// Stand-in until HomeActivity (issue 6) has these members; its own members, once written, take precedence over these.

/** Shows [fragment] in the Home screen's content, on the back stack when [addToBackStack]. */
fun HomeActivity.showFragment(fragment: Fragment, addToBackStack: Boolean) {
    val transaction = supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commit()
}

/** Leaves [fragment], back to the screen under it. */
fun HomeActivity.removeFragment(fragment: Fragment) {
    supportFragmentManager.popBackStack()
}

/** Whether the side menu is on (the title bar then shows the menu button). */
val HomeActivity.isMenuEnabled: Boolean
    get() = false

/** Rebuilds the side menu for the new login state. */
fun HomeActivity.refreshMenu() {
}

/** Back to the first tab, the back stack emptied. */
fun HomeActivity.resetNavigation() {
    supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
}
