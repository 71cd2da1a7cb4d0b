/*
 * Handles a click by branching on a type code fixed at construction. Code 0 opens a sticky blog
 * list from the dashboard. Code 1 removes the product details screen from the home activity. Any
 * other code clears the title bar's edit text and reports a CLEAR right-button click.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class ClickActionListener2(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The target must be of the type the code expects, or the cast in that branch throws
        // ClassCastException.
        when (type) {
            0 -> {
                val fragment = target as DashboardFragment
                val blogFragment = BlogListFragment3()
                val bundle = Bundle()
                bundle.putBoolean("is_sticky", true)
                blogFragment.setArguments(bundle)
                fragment.showInHomeActivity(blogFragment)
            }
            1 -> {
                val fragment = target as ProductDetailsFragment
                val activity = fragment.requireActivity()
                (activity as HomeActivity).removeFragment(fragment)
            }
            else -> {
                val bar = target as AMSTitleBar
                // If editText is null, the !! throws and the outer catch logs it, so the listener
                // is not told. A failure inside the listener is caught by the inner catch instead.
                try {
                    bar.editText!!.getText().clear()
                    try {
                        bar.titleBarListener?.onRightButtonClick(AMSTitleBar.RightButton.CLEAR)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
