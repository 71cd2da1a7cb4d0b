/*
 * Click handler that reports a cart item to the adapter's onItemChanged callback, together with a
 * TRUE flag, the item's position and a quantity of 0.
 */
package adapters;

import android.view.View;

import app.vallerel.android.network.models.cart.CartProductItem;

import kotlin.jvm.internal.Intrinsics;

public final class CartItemClickListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartProductItem item;
    public final int position;

    public CartItemClickListener(CartAdapter cartAdapter, CartProductItem cartProductItem, int i) {
        this.adapter = cartAdapter;
        this.item = cartProductItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartAdapter cartAdapter = this.adapter;
        CartProductItem cartProductItem = this.item;
        int i = this.position;
        Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
        Intrinsics.checkNotNullParameter(cartProductItem, "$item");
        // The quantity listeners pass FALSE and the new count; this one passes TRUE and 0. The
        // position is fixed when the listener is built and does not follow later list changes.
        cartAdapter.getOnItemChanged().invoke(cartProductItem, Boolean.TRUE, Integer.valueOf(i), 0);
    }
}
