/*
 * Lowers a dashboard product's cart quantity by one, starting from its on-screen counter. The
 * views are held in Ref.ObjectRef holders and read at click time, so the listener uses whatever
 * view each holder points to when tapped.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.vallerel.android.network.models.asyncDashboard.Value;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class QuantityClickListener implements View.OnClickListener {
    public final Ref.ObjectRef addQuantity;
    public final Ref.ObjectRef addToCart;
    public final DashboardFragment fragment;
    public final Ref.ObjectRef deleteQuantity;
    public final Value product;
    public final Ref.ObjectRef quantityText;

    public QuantityClickListener(Value product, DashboardFragment dashboardFragment, Ref.ObjectRef quantityText, Ref.ObjectRef addToCart, Ref.ObjectRef addQuantity, Ref.ObjectRef deleteQuantity) {
        this.quantityText = quantityText;
        this.fragment = dashboardFragment;
        this.product = product;
        this.addToCart = addToCart;
        this.addQuantity = addQuantity;
        this.deleteQuantity = deleteQuantity;
    }

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef $quantityText = this.quantityText;
        Intrinsics.checkNotNullParameter($quantityText, "$quantityText");
        DashboardFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Value product = this.product;
        Intrinsics.checkNotNullParameter(product, "$product");
        Ref.ObjectRef $addToCart = this.addToCart;
        Intrinsics.checkNotNullParameter($addToCart, "$addToCart");
        Ref.ObjectRef $addQuantity = this.addQuantity;
        Intrinsics.checkNotNullParameter($addQuantity, "$addQuantity");
        Ref.ObjectRef $deleteQuantity = this.deleteQuantity;
        Intrinsics.checkNotNullParameter($deleteQuantity, "$deleteQuantity");
        // The counter text is the source of the current quantity, and text that is not an integer
        // throws NumberFormatException; for example "3" gives 2.
        int currentQuantity = Integer.parseInt(((TextView) $quantityText.element).getText().toString()) - 1;
        // Above zero, the cart is updated and the counter shows the new value, e.g. 2. At zero,
        // e.g. from "1", the counter and plus and minus icons are hidden and add-to-cart is shown
        // before the cart is updated to 0. A negative result, from a counter showing "0", changes
        // nothing.
        if (currentQuantity > 0) {
            fragment.updateCartQuantity(product, currentQuantity);
            ((TextView) $quantityText.element).setText(String.valueOf(currentQuantity));
        } else if (currentQuantity == 0) {
            ((TextView) $quantityText.element).setVisibility(View.GONE);
            ((ImageView) $addToCart.element).setVisibility(View.VISIBLE);
            ((ImageView) $addQuantity.element).setVisibility(View.GONE);
            ((ImageView) $deleteQuantity.element).setVisibility(View.GONE);
            fragment.updateCartQuantity(product, currentQuantity);
        }
    }
}
