/*
 * Opens one product from the dashboard. A tap passes the captured product value to the dashboard
 * fragment's openProduct with an empty second argument. The checks before that throw if either
 * reference is null.
 */
package app.ui2;

import android.view.View;

import app.vallerel.android.network.models.asyncDashboard.Value;

import kotlin.jvm.internal.Intrinsics;

final public class ProductClickListener implements View.OnClickListener {

    final public DashboardFragment owner;
    final public Value product;

    public ProductClickListener(DashboardFragment dashboardFragment, Value value) {

        this.owner = dashboardFragment;
        this.product = value;
    }

    @Override
    public final void onClick(View view) {

        DashboardFragment dashboardFragment = this.owner;
        int i = DashboardFragment.DEFAULT_POSITION;
        Value value = this.product;
        Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
        Intrinsics.checkNotNullParameter(value, "$product");
        dashboardFragment.openProduct(value, "");
    }
}
