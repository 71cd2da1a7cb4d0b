/*
 * Click handler with four actions selected by kind. Kind 0 sends a Value's id and name to a
 * two-argument callback. Kind 1 opens a product in a dashboard fragment. Kind 2 forwards a
 * container's click to an image view. Any other kind passes a post item to a list adapter's
 * item-click callback.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.catalog.list.PostItem;
import app.catalog.list.PostListAdapter;
import app.vallerel.android.network.models.asyncDashboard.Value;

import app.ui2.DashboardFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values other than 0, 1 and 2 reach the post-item branch.
     */
    public final int kind;
    public final Object obj1;
    public final Object obj2;

    public MultiActionClickListener(int i, Object obj, Object obj2) {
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
                // A null name becomes empty, so a value with id 7 and no name is sent as ("7",
                // "").
                String valueOf = String.valueOf(value.getId());
                String name = value.getName();
                if (name == null) {
                    name = "";
                }
                callback.invoke(valueOf, name);
                return;
            case 1:
                DashboardFragment dashboardFragment = (DashboardFragment) obj2;
                Value value2 = (Value) obj;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(value2, "$product");
                int i = DashboardFragment.DEFAULT_POSITION;
                dashboardFragment.openProduct(value2, "");
                return;
            case 2:
                // This branch does no null checks. obj1 must be the ImageView and obj2 the
                // containing RelativeLayout.
                RelativeLayout relativeLayout = (RelativeLayout) obj;
                // 0 is View.VISIBLE. A visible image receives a synthetic click, so tapping the
                // container acts like tapping the image; otherwise the container is disabled and
                // stops responding to taps.
                if (((ImageView) obj2).getVisibility() == 0) {
                    ((ImageView) obj2).performClick();
                    return;
                } else {
                    relativeLayout.setEnabled(false);
                    return;
                }
            default:
                PostListAdapter postListAdapter = (PostListAdapter) obj2;
                PostItem postItem = (PostItem) obj;
                Intrinsics.checkNotNullParameter(postListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(postItem, "$item");
                postListAdapter.getOnItemClick().invoke(postItem);
                return;
        }
    }
}
