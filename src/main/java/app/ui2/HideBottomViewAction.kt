/*
 * Hides the product screen's bottom view by setting its root to GONE.
 */
package app.ui2

import android.view.View

class HideBottomViewAction(val product: ProductDetailsFragment) : () -> Unit {
  override fun invoke() {
    this.product.getBinding().bottomView.root.visibility = View.GONE
  }
}
