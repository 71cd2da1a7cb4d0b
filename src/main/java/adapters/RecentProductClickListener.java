/*
 * Runs one of two click actions, chosen by kind. With kind 0, payload is a SearchHistoryAdapter
 * and owner is the search string, and the string goes to the adapter's search callback. With any
 * other kind, payload is a cart item and owner is a DashboardFragment, and the item's original
 * product opens with its attributes.
 */
package adapters;

import android.view.View;

import app.ui2.DashboardFragment;
import app.vallerel.android.network.models.asyncDashboard.Value;
import app.vallerel.android.network.models.cart.CartProductItem;

import kotlin.jvm.internal.Intrinsics;

public final class RecentProductClickListener implements View.OnClickListener {

    /**
     * Only 0 picks the search-history branch; every other value takes the cart-product branch.
     */
    public final int kind;
    public final Object payload;
    public final Object owner;

    public RecentProductClickListener(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                SearchHistoryAdapter adapter = (SearchHistoryAdapter) payload;
                String item = (String) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                adapter.getOnSearchClick().invoke(item);
            }
            default -> {
                CartProductItem item = (CartProductItem) payload;
                DashboardFragment fragment = (DashboardFragment) owner;
                Intrinsics.checkNotNullParameter(item, "$product");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A cart item with no original product is ignored, so the click does nothing.
                if (item.getOriginalProduct() != null) {
                    Value product = item.getOriginalProduct();
                    Intrinsics.checkNotNull(product);
                    fragment.openProduct(product, item.getAttributes());
                }
            }
        }
    }
}
