/*
 * Click handler that passes a stored Value to a one-argument callback. Both branches make the same
 * call and differ only in the names used in their null checks.
 */
package adapters;

import android.view.View;

import app.vallerel.android.network.models.asyncDashboard.Value;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BlogClickListener implements View.OnClickListener {
    /**
     * 0 selects the first branch; any other value selects the second.
     */
    public final int kind;
    public final Function1 callback;
    public final Value blog;

    /**
     * The constructor takes callback, value and then selector, which is not the order in which the
     * fields are declared.
     */
    public BlogClickListener(Function1 dataInputCallback, Value value, int i) {
        this.kind = i;
        this.callback = dataInputCallback;
        this.blog = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Value value = this.blog;
        Function1 dataInputCallback = this.callback;
        switch (this.kind) {
            case 0:
                // Either stored object being null raises an exception at click time instead of
                // passing null to the callback.
                Intrinsics.checkNotNullParameter(dataInputCallback, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(value, "$blog");
                dataInputCallback.invoke(value);
                return;
            default:
                int i = RecentBlogsAdapter.BlogViewHolder.$stable;
                Intrinsics.checkNotNullParameter(dataInputCallback, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(value, "$recentBlog");
                dataInputCallback.invoke(value);
                return;
        }
    }
}
