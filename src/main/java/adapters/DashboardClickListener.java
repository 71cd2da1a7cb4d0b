/*
 * Click handler that chooses between two dashboard actions by kind. Kind 0 sends a Value's id and
 * name, both as strings, to a two-argument callback. Any other kind opens the first value of a
 * dashboard item in the dashboard fragment.
 */
package adapters;

import android.view.View;

import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem;
import app.vallerel.android.network.models.asyncDashboard.Value;

import app.ui2.DashboardFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object obj1;
    public final Object obj2;

    public DashboardClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.obj1 = obj;
        this.obj2 = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.obj2;
        Object obj2 = this.obj1;
        switch (this.kind) {
            case 0:
                Function2 callback = (Function2) obj2;
                Value value = (Value) obj;
                Intrinsics.checkNotNullParameter(callback, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(value, "$blog");
                // String.valueOf turns the id into text, so an id of 42 is sent as "42". A null
                // name is sent as an empty string, so the callback always receives two non-null
                // strings.
                String valueOf = String.valueOf(value.getId());
                String name = value.getName();
                if (name == null) {
                    name = "";
                }
                callback.invoke(valueOf, name);
                return;
            default:
                DashboardFragment dashboardFragment = (DashboardFragment) obj2;
                DashboardDataItem dashboardDataItem = (DashboardDataItem) obj;
                int i = DashboardFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardDataItem, "$dashboardData");
                // Only the first entry of the item's value list is opened, with an empty second
                // argument. An empty list makes get(0) throw IndexOutOfBoundsException.
                dashboardFragment.openProduct(dashboardDataItem.getValue().get(0), "");
                return;
        }
    }
}
