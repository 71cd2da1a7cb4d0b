/*
 * Pairs a RelativeLayout root with its title bar and filter compose view as a ViewBinding. The
 * caller builds it by passing all three views to the constructor, and getRoot returns the
 * RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.obvomex.baselibrary.posts.AMSFilterComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FilterBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final AMSTitleBar titleBar;
    public final AMSFilterComposeView filterView;

    public FilterBinding(RelativeLayout rootLayout, AMSTitleBar titleBar,
            AMSFilterComposeView filterView) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.filterView = filterView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
