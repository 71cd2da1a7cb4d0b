/*
 * Click handler for an order's pay button. If the order has a non-empty checkout payment URL or
 * payment URL, it reports the order to the adapter's pay callback. If it has neither, it replays
 * the button's animation on the holder's pay button instead.
 */
package adapters;

import android.view.View;
import android.view.animation.Animation;

import app.vallerel.android.network.models.order.CreateOrderResponse;

import com.obvomex.baselibrary.button.AMSButtonView;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentClickListener implements View.OnClickListener {
    public final AMSButtonView button;
    public final OrdersAdapter.OrderViewHolder holder;
    public final CreateOrderResponse order;
    public final OrdersAdapter owner;

    public PaymentClickListener(CreateOrderResponse createOrderResponse, OrdersAdapter.OrderViewHolder orderViewHolder, AMSButtonView aMSButtonView, OrdersAdapter ordersAdapter) {
        this.order = createOrderResponse;
        this.holder = orderViewHolder;
        this.button = aMSButtonView;
        this.owner = ordersAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrdersAdapter.OrderViewHolder orderViewHolder = this.holder;
        AMSButtonView aMSButtonView = this.button;
        OrdersAdapter ordersAdapter = this.owner;
        Intrinsics.checkNotNullParameter(orderViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(aMSButtonView, "$this_apply");
        Intrinsics.checkNotNullParameter(ordersAdapter, "this$0");
        CreateOrderResponse createOrderResponse = this.order;
        String order_checkout_payment_url = createOrderResponse.getOrder_checkout_payment_url();
        // z starts as true, meaning no URL found. It becomes false at the first non-null,
        // non-empty URL; the checkout URL is checked first, and the payment URL only when the
        // checkout URL is missing.
        boolean z = true;
        if (order_checkout_payment_url != null && order_checkout_payment_url.length() != 0) {
            z = false;
        }
        if (z) {
            String payment_url = createOrderResponse.getPayment_url();
            if (payment_url != null && payment_url.length() != 0) {
                z = false;
            }
            if (z) {
                // With neither URL present the click is not forwarded; the AMS button's current
                // animation is started on the pay button as visible feedback.
                Animation animation = aMSButtonView.getAnimation();
                orderViewHolder.getPayButton().startAnimation(animation);
                return;
            }
        }
        // Reached whenever either URL is usable. For example, an empty checkout URL with a set
        // payment URL still leads here, and the callback receives the order and TRUE.
        ordersAdapter.getOnPayClick().invoke(createOrderResponse, Boolean.TRUE);
    }
}
