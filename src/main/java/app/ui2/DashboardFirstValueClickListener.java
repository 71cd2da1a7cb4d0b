/*
 * When its view is tapped, hands the second entry of a dashboard section's value list to the
 * dashboard fragment's openProduct, with an empty second argument.
 */
package app.ui2;

import android.view.View;

import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem;
import app.vallerel.android.network.models.asyncDashboard.Value;

import kotlin.jvm.internal.Intrinsics;

final public class DashboardFirstValueClickListener implements View.OnClickListener {

    public final DashboardFragment owner;
    final public DashboardDataItem dashboardData;

    public DashboardFirstValueClickListener(DashboardFragment dashboardFragment, DashboardDataItem dashboardDataItem) {

        this.owner = dashboardFragment;
        this.dashboardData = dashboardDataItem;
    }

    @Override
    public final void onClick(View view) {

        DashboardFragment dashboardFragment = this.owner;
        int i = DashboardFragment.DEFAULT_POSITION;
        DashboardDataItem dashboardData2 = this.dashboardData;
        Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
        Intrinsics.checkNotNullParameter(dashboardData2, "$dashboardData");
        // Index 1 is the second element because lists count from zero. A section with fewer than
        // two values makes get throw IndexOutOfBoundsException.
        dashboardFragment.openProduct(dashboardData2.getValue().get(1), "");
    }
}
