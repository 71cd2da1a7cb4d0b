package app.ui2

import androidx.fragment.app.Fragment
import app.vallerel.android.ui.activities.HomeActivity

// Interim, until HomeActivity (issue 6) has its own removeFragment, which then shadows this one (delete it then):
// closes a screen shown over Home and shows again the one under it.
fun HomeActivity.removeFragment(fragment: Fragment) {
    supportFragmentManager.popBackStack()
    if (fragment.isAdded) supportFragmentManager.beginTransaction().remove(fragment).commit()
}
