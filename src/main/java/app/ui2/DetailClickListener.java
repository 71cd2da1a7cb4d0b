/*
 * Handles two clicks by kind, with fragment and value cast to the types each kind expects. Kind 0
 * removes coupons from a cart screen and resets its shown discount; any other kind opens a blog
 * list for a dashboard item.
 */
package app.ui2;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.binding.CartBinding;
import app.ui.core.BaseFragment;
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem;
import app.vallerel.android.network.models.defaultData.DefaultData;
import app.vallerel.android.network.models.settings.SettingsData;
import app.rating.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DetailClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseFragment fragment;
    public final Object value;

    public DetailClickListener(BaseFragment baseFragment, Object obj, int i) {
        this.kind = i;
        this.fragment = baseFragment;
        this.value = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CartFragment cartFragment = (CartFragment) this.fragment;
                SettingsData data = (SettingsData) this.value;
                int i = CartFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // Clearing applied coupons and zeroing the discount before updateTotals means the
                // recomputed totals no longer include the removed coupons.
                cartFragment.getCartViewModel().getAppliedCoupons().clear();
                cartFragment.getCartViewModel().getDiscountAmount().setValue(Float.valueOf(0.0f));
                String clientId = AppUtilsKt.getClientId();
                // Settings must be non-null here, and defaultData must be set below, or the click
                // throws.
                Intrinsics.checkNotNull(data);
                DefaultData defaultData = cartFragment.defaultData;
                if (defaultData != null) {
                    String currency_symbol = defaultData.getCurrency_symbol();
                    // Formats zero with the store's price settings and the decoded currency
                    // symbol, then prefixes a minus sign, so the label shows a zero discount in
                    // the store's price format.
                    String formattedDiscount = AppUtilsKt.formatPriceWithSettings("0.0", data, Html.fromHtml(currency_symbol == null ? "" : currency_symbol, 63).toString());
                    cartFragment.getBinding().tvCouponDiscountAmount.setText(Html.fromHtml("-" + formattedDiscount, 63));
                    cartFragment.updateTotals();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                throw null;
            default:
                DashboardFragment dashboardFragment = (DashboardFragment) this.fragment;
                DashboardDataItem dashboardData = (DashboardDataItem) this.value;
                int i2 = DashboardFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardData, "$dashboardData");
                BlogListFragment3 newFragment = new BlogListFragment3();
                Bundle bundle2 = new Bundle();
                String label = dashboardData.getLabel();
                // The label is converted from HTML to plain text for the title; a null label gives
                // an empty title.
                bundle2.putString("postTitle", Html.fromHtml(label == null ? "" : label, 0).toString());
                newFragment.setArguments(bundle2);
                dashboardFragment.showInHomeActivity(newFragment);
                return;
        }
    }
}
