package app.ui2

import androidx.lifecycle.Observer
import app.binding.ProductListBinding
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.ui.activities.HomeActivity

class CartEmptyObserver(
    private val cartItems: ArrayList<CartProductItem>,
    private val cartFragment: ProductListFragment
) : Observer<Boolean> {
    override fun onChanged(booleanValue: Boolean) {
        if (booleanValue) {
            if (cartItems.size == 0) {
                val binding = cartFragment.binding as ProductListBinding
                val string = cartItems.toString()
                binding.cartBadge.setBadge(8, string)
                val homeActivity = cartFragment.activity as HomeActivity
                val string2 = cartItems.toString()
                homeActivity.updateCartBadge(string2)
            } else {
                val binding2 = cartFragment.binding as ProductListBinding
                val string3 = cartItems.toString()
                binding2.cartBadge.setBadge(0, string3)
                val homeActivity2 = cartFragment.activity as HomeActivity
                val string4 = cartItems.toString()
                homeActivity2.updateCartBadge(string4)
            }
        }
    }
}
