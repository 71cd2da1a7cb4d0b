package app.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.network.models.asyncDashboard.Value

/** + on a related product's card in product detail (ProductCardBinder): one more of it in the cart. */
class PlusClickListener(
    private val item: Value,
    private val quantityText: TextView,
    private val recyclerView: RecyclerView,
    private val cartRow: View,
    private val fragment: ProductDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Text that is not a number counts as 0, so the tap gives 1.
        val quantity = (quantityText.text.toString().toIntOrNull() ?: 0) + 1
        quantityText.text = quantity.toString()
        fragment.updateRelatedProductInCart(item, quantity)
    }
}

/** − on a related product's card: one fewer in the cart; at none the card offers add to cart again. */
class MinusClickListener(
    private val plus: ImageView,
    private val minus: ImageView,
    private val addToCart: ImageView,
    private val quantityText: TextView,
    private val item: Value,
    private val fragment: ProductDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Text that is not a number counts as 1. The result never goes below 0, so "0" stays 0.
        val quantity = ((quantityText.text.toString().toIntOrNull() ?: 1) - 1).coerceAtLeast(0)
        quantityText.text = quantity.toString()
        // At 0 the stepper is hidden and the add-to-cart button shown again.
        if (quantity == 0) {
            plus.visibility = View.GONE
            minus.visibility = View.GONE
            quantityText.visibility = View.GONE
            addToCart.visibility = View.VISIBLE
        }
        // The cart is updated with 0 as well.
        fragment.updateRelatedProductInCart(item, quantity)
    }
}
