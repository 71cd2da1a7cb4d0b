/*
 * Click handler that passes a recent product to the adapter's onProductSelected callback, after
 * checking both stored objects for null.
 */
package adapters;

import android.view.View;

import app.vallerel.android.network.models.asyncDashboard.Value;

import kotlin.jvm.internal.Intrinsics;

public final class ValueClickListener implements View.OnClickListener {
    public final RecentProductsAdapter owner;
    public final Value item;

    public ValueClickListener(RecentProductsAdapter recentProductsAdapter, Value value) {
        this.owner = recentProductsAdapter;
        this.item = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecentProductsAdapter recentProductsAdapter = this.owner;
        Value value = this.item;
        Intrinsics.checkNotNullParameter(recentProductsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(value, "$item");
        // The callback is fetched from the adapter at click time, so a callback replaced on the
        // adapter after binding is the one that runs.
        recentProductsAdapter.getOnProductSelected().invoke(value);
    }
}
