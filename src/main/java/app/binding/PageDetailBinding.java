/*
 * Holds a page detail view, a timeout image and a progress bar under a FrameLayout root. The
 * caller supplies all four views through the constructor, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obvomex.baselibrary.custompages.AMSPageDetailView;

public final class PageDetailBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSPageDetailView detailView;
    public final ImageView ivTimeout;
    public final ProgressBar progressBar;

    public PageDetailBinding(FrameLayout rootLayout, AMSPageDetailView detailView,
            ImageView ivTimeout, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.detailView = detailView;
        this.ivTimeout = ivTimeout;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
