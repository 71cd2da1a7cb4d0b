/*
 * When invoked as a callback, makes the owning product details fragment's bottom view visible.
 */
package app.ui2

import android.view.View

class ShowBottomViewAction(private val owner: ProductDetailsFragment) : () -> Unit {
    override fun invoke() {
        val bottomViewRoot = owner.getBinding().bottomView.root
        bottomViewRoot.visibility = View.VISIBLE
    }
}
