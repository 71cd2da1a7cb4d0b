/*
 * Click handler with three actions selected by kind. Kind 0 passes a post item to a callback. Kind
 * 1 builds a page list fragment titled with a dashboard item's label and shows it in the home
 * activity. Any other kind opens a product through the dashboard fragment. The two Object fields
 * are cast per kind, so the creator must pair each kind with objects of the matching types.
 */
package adapters;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.ui.core.BaseFragment;
import app.ui2.DashboardFragment;
import app.ui2.PageListFragment2;
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem;
import app.vallerel.android.network.models.asyncDashboard.Value;
import app.vallerel.android.network.models.postsData.PostsDataItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object onPostSelected;
    public final Object postData;

    public ItemClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.onPostSelected = obj;
        this.postData = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.postData;
        Object obj2 = this.onPostSelected;
        switch (this.kind) {
            case 0:
                Function1 dataInputCallback = (Function1) obj2;
                PostsDataItem postsDataItem = (PostsDataItem) obj;
                // Only the callback is null-checked, so the post item may reach the callback as
                // null.
                Intrinsics.checkNotNullParameter(dataInputCallback, "$onPostSelected");
                dataInputCallback.invoke(postsDataItem);
                return;
            case 1:
                BaseFragment dashboardFragment = (DashboardFragment) obj2;
                DashboardDataItem dashboardDataItem = (DashboardDataItem) obj;
                int i = DashboardFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardDataItem, "$dashboardData");
                // A new fragment is created on every click, and its arguments are attached before
                // showInHomeActivity receives it.
                PageListFragment2 pageListFragment = new PageListFragment2();
                Bundle bundle = new Bundle();
                String label = dashboardDataItem.getLabel();
                // A null label gives an empty title. Otherwise HTML in the label is decoded to
                // plain text, so "Tips &amp; News" is stored under postTitle as "Tips & News".
                if (label == null) {
                    label = "";
                }
                bundle.putString("postTitle", Html.fromHtml(label, 0).toString());
                pageListFragment.setArguments(bundle);
                dashboardFragment.showInHomeActivity(pageListFragment);
                return;
            default:
                DashboardFragment dashboardFragment2 = (DashboardFragment) obj2;
                Value value = (Value) obj;
                Intrinsics.checkNotNullParameter(dashboardFragment2, "this$0");
                Intrinsics.checkNotNullParameter(value, "$product");
                int i2 = DashboardFragment.DEFAULT_POSITION;
                // The product opens with an empty second argument, the same call made by the other
                // dashboard product listeners.
                dashboardFragment2.openProduct(value, "");
                return;
        }
    }
}
