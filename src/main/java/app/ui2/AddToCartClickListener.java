/*
 * Handles a tap on a product row's add-to-cart icon. It swaps the icon for a quantity counter set
 * to one and reveals the plus and minus controls. Then it tells the owning product details
 * fragment to put one unit of the item in the cart. The views change before the fragment call, so
 * the row already shows the counter while the cart update runs.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.vallerel.android.network.models.asyncDashboard.Value;

import kotlin.jvm.internal.Intrinsics;

final public class AddToCartClickListener implements View.OnClickListener {

    final public ImageView addToCartIcon;
    final public TextView cartQuantityText;
    final public ImageView plusIcon;
    final public ImageView minusIcon;
    final public ProductDetailsFragment owner;
    final public Value item;

    /**
     * Arguments arrive as add icon, plus icon, minus icon, quantity text, item, owner, which is
     * not the field order. Swapping the second and third image views would show the wrong
     * controls.
     */
    public AddToCartClickListener(ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, Value value, ProductDetailsFragment productDetailsFragment) {

        addToCartIcon = imageView;
        cartQuantityText = textView;
        plusIcon = imageView2;
        minusIcon = imageView3;
        owner = productDetailsFragment;
        item = value;
    }

    @Override
    public final void onClick(View view) {

        ProductDetailsFragment productDetailsFragment = this.owner;
        // Each check throws if the captured fragment or item is null, so nothing on screen changes
        // for a listener built with a missing reference.
        Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");
        Value value = this.item;
        Intrinsics.checkNotNullParameter(value, "$item");

        ImageView imageView = this.addToCartIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivAddToCart");
        imageView.setVisibility(View.GONE);
        TextView textView = this.cartQuantityText;
        Intrinsics.checkNotNullExpressionValue(textView, "tvProductCartQuantity");
        textView.setVisibility(View.VISIBLE);
        // The counter starts at "1" to match the quantity of 1 passed to
        // updateRelatedProductInCart below.
        textView.setText("1");

        ImageView imageView2 = this.plusIcon;
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivPlus");
        imageView2.setVisibility(View.VISIBLE);
        ImageView imageView3 = this.minusIcon;
        Intrinsics.checkNotNullExpressionValue(imageView3, "ivMinus");
        imageView3.setVisibility(View.VISIBLE);

        productDetailsFragment.updateRelatedProductInCart(value, 1);
    }

}
