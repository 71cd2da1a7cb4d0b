/*
 * Click handler that lowers a cart line's quantity by one. It reads the current count from the
 * holder's quantity text and asks ApiData to update the cart. Only if that call succeeds does it
 * write the new count back, refresh prices through the adapter and report the change through
 * onItemChanged. Lines with an original product that is sold individually are left unchanged, and
 * on both paths a count of 1 or less is never decremented.
 */
package adapters;

import android.view.View;

import app.vallerel.android.network.ApiData;
import app.vallerel.android.network.models.asyncDashboard.Value;
import app.vallerel.android.network.models.cart.CartProductItem;

import kotlin.jvm.internal.Intrinsics;

public final class QuantityDecrementListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartAdapter.CartViewHolder holder;
    public final CartProductItem item;
    public final int position;

    public QuantityDecrementListener(CartProductItem cartProductItem, CartAdapter.CartViewHolder cartViewHolder, CartAdapter cartAdapter, int i) {
        this.item = cartProductItem;
        this.holder = cartViewHolder;
        this.adapter = cartAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartProductItem cartProductItem = this.item;
        CartAdapter.CartViewHolder cartViewHolder = this.holder;
        CartAdapter cartAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(cartProductItem, "$item");
        Intrinsics.checkNotNullParameter(cartViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
        // Both paths perform the same update. This one also refuses products sold individually;
        // the second handles lines that have no original product.
        if (cartProductItem.getOriginalProduct() != null) {
            Value originalProduct = cartProductItem.getOriginalProduct();
            Intrinsics.checkNotNull(originalProduct);
            // A displayed count of 1 or less stops here, so this button never takes the quantity
            // to 0: "3" becomes 2, while "1" stays. Text that is not a number throws
            // NumberFormatException.
            if (originalProduct.getSold_individually() || Integer.parseInt(cartViewHolder.getProductQuantity().getText().toString()) <= 1) {
                return;
            }
            int parseInt = Integer.parseInt(cartViewHolder.getProductQuantity().getText().toString()) - 1;
            // The shared ApiData instance is created on first use if it does not yet exist.
            if (ApiData.instance == null) {
                ApiData.instance = new ApiData();
            }
            ApiData apiData = ApiData.instance;
            Intrinsics.checkNotNull(apiData);
            // The new count is sent as text. The UI only changes when the call returns true, so a
            // failed update leaves the displayed quantity, prices and callback untouched.
            if (ApiData.Companion.updateCartQuantity(cartAdapter.getContext(), cartProductItem.getId(), String.valueOf(parseInt))) {
                cartViewHolder.getProductQuantity().setText(String.valueOf(parseInt));
                Float.parseFloat(cartViewHolder.getProductQuantity().getText().toString());
                // Prices are refreshed after the new text is set. onItemChanged then receives
                // FALSE, the bound position and the new count.
                cartAdapter.updatePrices(cartProductItem, cartViewHolder);
                cartAdapter.getOnItemChanged().invoke(cartProductItem, Boolean.FALSE, Integer.valueOf(i), Integer.valueOf(parseInt));
                return;
            }
            return;
        }
        // The same floor rule without the sold-individually check: a count of 2 is sent as 1, and
        // a count of 1 is not sent at all.
        if (Integer.parseInt(cartViewHolder.getProductQuantity().getText().toString()) > 1) {
            int parseInt2 = Integer.parseInt(cartViewHolder.getProductQuantity().getText().toString()) - 1;
            if (ApiData.instance == null) {
                ApiData.instance = new ApiData();
            }
            ApiData apiData2 = ApiData.instance;
            Intrinsics.checkNotNull(apiData2);
            if (ApiData.Companion.updateCartQuantity(cartAdapter.getContext(), cartProductItem.getId(), String.valueOf(parseInt2))) {
                cartViewHolder.getProductQuantity().setText(String.valueOf(parseInt2));
                Float.parseFloat(cartViewHolder.getProductQuantity().getText().toString());
                cartAdapter.updatePrices(cartProductItem, cartViewHolder);
                cartAdapter.getOnItemChanged().invoke(cartProductItem, Boolean.FALSE, Integer.valueOf(i), Integer.valueOf(parseInt2));
            }
        }
    }
}
