/*
 * Casts target to the type that the chosen kind expects, so pairing a kind with the wrong target
 * throws ClassCastException at click time. Kind 0 opens the billing form and kind 2 saves the blog
 * layout. Kind 1 toggles the checkout form's shipToBilling details, and kind 3 raises a product
 * quantity within stock. Kind 4 checks an email before requesting a reset link, and kind 5 and
 * every other kind forward the click to a listener. The only state shared across calls is the
 * target's own fields and CMS_SHARED_PREFERENCES, which kind 2 writes and kind 3 reads.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.ApiDataGetQuantityOfProductAddedInCartTypeClosure
import app.vallerel.android.network.models.cart.CartProductItem
import com.obvomex.baselibrary.forgotPassword.AMSForgetPasswordComposeView
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

// Click handlers of several screens share this listener; kind selects which one runs on target.
class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (this.kind) {
      // The address screen's fromCartScreen flag reaches the billing form in its arguments under
      // from_cart_screen.
      0 -> {
        val fragment = this.target as AddressFragment
        val formFragment = BillingDetailsFragment()
        val bundle = Bundle()
        bundle.putBoolean("from_cart_screen", fragment.fromCartScreen)
        formFragment.arguments = bundle
        fragment.showInHomeActivity(formFragment)
      }
      1 -> {
        val fragment = this.target as CheckoutFieldEditorFragment
        // The flag, detailLayout and iconTwo change together: turning it off hides the details and
        // shows the unchecked icon, and turning it on shows them with the tick.
        if (fragment.shipToBilling) {
          fragment.shipToBilling = false
          fragment.getBinding().detailLayout.visibility = View.GONE
          val binding = fragment.getBinding()
          val drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.unchecked)
          binding.iconTwo.setImageDrawable(drawable)
        } else {
          fragment.shipToBilling = true
          fragment.getBinding().detailLayout.visibility = View.VISIBLE
          val binding = fragment.getBinding()
          val drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_tick)
          binding.iconTwo.setImageDrawable(drawable)
        }
      }
      // Grid is always chosen and stored under blogViewType, which apply writes asynchronously,
      // before setupViews rebuilds the list.
      2 -> {
        val fragment = this.target as BlogListFragment2
        fragment.viewStyle = "grid"
        val context = fragment.requireContext()
        val value = fragment.viewStyle
        val editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
        editor.putString("blogViewType", value)
        editor.apply()
        fragment.setupViews()
      }
      3 -> {
        val fragment = this.target as ProductDetailsFragment
        // The quantity is capped only when manage_stock is a Boolean that is true; otherwise each
        // click adds one with no limit.
        if (fragment.getViewModel().product.manage_stock is Boolean) {
          if (fragment.getViewModel().product.manage_stock as Boolean) {
            if (ApiData.instance == null) {
              ApiData.instance = ApiData()
            }
            val context = fragment.requireContext()
            val id = fragment.getViewModel().product.id
            val gson = Gson()
            val cartJson = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
              .getString("cart_products", "").toString()
            var cartItems = ArrayList<CartProductItem>()
            val quantityInCart: Int
            // The cart counts as holding zero of this product when the stored entry is empty, the
            // JSON fails to parse, or no cart item has this id.
            if (cartJson.length > 0) {
              cartItems = try {
                gson.fromJson<ArrayList<CartProductItem>>(cartJson, ApiDataGetQuantityOfProductAddedInCartTypeClosure().type)
              } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
              }
              if (cartItems.isNotEmpty()) {
                val sameProduct = cartItems.filter { it.id == id }
                quantityInCart = if (sameProduct.isNotEmpty()) {
                  // The stored quantity is a string and is parsed as an integer here.
                  Integer.parseInt(sameProduct.first().quantity)
                } else {
                  0
                }
              } else {
                quantityInCart = 0
              }
            } else {
              quantityInCart = 0
            }
            val selectedQuantity = Integer.parseInt(fragment.getBinding().tvProductQuantity.text.toString())
            // With 4 in the cart, 5 selected and stock 10, 9 < 10 so the field becomes 6; at 4 + 6
            // = 10 the next click changes nothing. A null stock_quantity counts as 0 and blocks
            // every increment.
            val stockQuantity = fragment.getViewModel().product.stock_quantity
            // Only step up while the cart plus the selection stays below the stock
            if (quantityInCart + selectedQuantity < (stockQuantity ?: 0)) {
              fragment.getBinding().tvProductQuantity.setText((selectedQuantity + 1).toString())
            }
          } else {
            val selectedQuantity = Integer.parseInt(fragment.getBinding().tvProductQuantity.text.toString())
            fragment.getBinding().tvProductQuantity.setText((selectedQuantity + 1).toString())
          }
        } else {
          val selectedQuantity = Integer.parseInt(fragment.getBinding().tvProductQuantity.text.toString())
          fragment.getBinding().tvProductQuantity.setText((selectedQuantity + 1).toString())
        }
      }
      // The error is cleared first. An empty or malformed address sets it to null and sends
      // nothing. Only text matching Patterns.EMAIL_ADDRESS reaches listener.sendPasswordResetLink,
      // and only when a listener is set.
      4 -> {
        val forgotPasswordView = this.target as AMSForgetPasswordComposeView
        forgotPasswordView.tilEmail.error = ""
        if (forgotPasswordView.etEmail.text.toString().length == 0) {
          forgotPasswordView.tilEmail.error = null
        } else {
          val email = forgotPasswordView.etEmail.text.toString()
          if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            forgotPasswordView.tilEmail.error = null
          } else {
            forgotPasswordView.listener?.sendPasswordResetLink(forgotPasswordView.etEmail.text.toString())
          }
        }
      }
      5 -> {
        val sideMenuView = this.target as AMSSideMenuView
        sideMenuView.listener?.onSideMenuClick()
      }
      else -> {
        // Every unlisted kind is treated as a cart tap on a title bar; any exception from the
        // listener is printed and swallowed.
        val titleBar = this.target as AMSTitleBar
        try {
          titleBar.titleBarListener?.onRightButtonClick(AMSTitleBar.RightButton.CART)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }
}
