/*
 * Listens to a Boolean signal and, when it emits true, pushes the current size of the shared
 * cartItems list to two cart badges: the fragment's title bar and the HomeActivity. The count is
 * read at emission time, and a false emission changes nothing.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.ui.activities.HomeActivity
import fragments.ProductListFragment

class CartEmptyObserver(
    private val cartItems: ArrayList<CartProductItem>,
    private val cartFragment: ProductListFragment
) : Observer<Boolean> {
    override fun onChanged(booleanValue: Boolean) {
        if (booleanValue) {
            // An empty list hides the title-bar badge but still sends "0" to the activity. Three
            // items show the badge with "3".
            if (cartItems.size == 0) {
                val binding = cartFragment.getBinding()
                val string = cartItems.size.toString()
                binding.titleBarPosts.setCartBadge(View.GONE, string)
                // Requires the fragment to be attached to a HomeActivity, because the cast fails
                // otherwise.
                val homeActivity = cartFragment.activity as HomeActivity
                val string2 = cartItems.size.toString()
                homeActivity.updateCartBadge(string2)
            } else {
                val binding2 = cartFragment.getBinding()
                val string3 = cartItems.size.toString()
                binding2.titleBarPosts.setCartBadge(View.VISIBLE, string3)
                val homeActivity2 = cartFragment.activity as HomeActivity
                val string4 = cartItems.size.toString()
                homeActivity2.updateCartBadge(string4)
            }
        }
    }
}
