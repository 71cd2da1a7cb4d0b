/*
 * Handles the positive button of a cart delete dialog. It removes the item at the stored position
 * from the saved cart and from the fragment's in-memory list, refreshes the badge, list and
 * subtotal, and marks the cart as changed in the view models. Any exception during removal falls
 * back to rebuilding the list. In both paths an empty cart switches the screen to its empty
 * layout.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.binding.CartBinding;
import app.rating.AppUtilsKt;
import app.viewmodel.CouponViewModel;
import app.vallerel.android.network.ApiData;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CartFragment host;
    public final int position;

    public DeleteConfirmListener(CartFragment host, int position0) {
        this.host = host;
        this.position = position0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int positionX = this.position;
        int noRequest = CartFragment.NO_REQUEST;
        CartFragment fragment = this.host;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        try {
            if (ApiData.instance == null) {
                ApiData.instance = new ApiData();
            }

            Intrinsics.checkNotNull(ApiData.instance);
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The stored cart and cartItems are both indexed by positionX, so they must hold items
            // in the same order; an index out of range throws and lands in the catch block.
            ApiData.removeCartProduct(positionX, context);
            fragment.cartItems.remove(positionX);
            fragment.updateCartBadge();
            fragment.populateCart();
            fragment.updateSubtotal();
            ((CouponViewModel) fragment.couponViewModel.getValue()).isFavorite.setValue(true);
            AppUtilsKt.isInitialized = true;
            fragment.getCartViewModel().cartUpdated.setValue(true);
            if (fragment.cartItems.isEmpty()) {
                ((CartBinding) fragment.getBinding()).layoutCheckout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            fragment.populateCart();
        }

        // Runs after either path, so an empty or null list always shows the empty-cart layout.
        Collection items = fragment.cartItems;
        if (items == null || items.isEmpty()) {
            ((CartBinding) fragment.getBinding()).layoutCart.setVisibility(View.GONE);
            ((CartBinding) fragment.getBinding()).layoutEmptyCart.setVisibility(View.VISIBLE);
        }
    }
}
