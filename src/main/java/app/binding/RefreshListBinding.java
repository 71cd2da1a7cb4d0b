/*
 * Binds the refresh_list layout: two LinearLayouts, a title bar, three icons, a progress bar, a
 * RecyclerView and a SwipeRefreshLayout under a FrameLayout root. inflate creates the tree,
 * attaches it only on request, and calls bind. bind looks up each child by id and passes them to
 * the constructor in parameter order, so both lists must stay aligned.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final LinearLayout adView;
    public final LinearLayout adViewBottom;
    public final AMSTitleBar titleBar;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    /**
     * ivNoBlog is bound from the id icon_three, not from an id matching its name.
     */
    public final ImageView ivNoBlog;
    public final ProgressBar progressBar;
    public final RecyclerView rvPosts;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshListBinding(FrameLayout rootLayout, LinearLayout adView,
            LinearLayout adViewBottom, AMSTitleBar titleBar,
            ImageView iconOne, ImageView iconTwo, ImageView ivNoBlog,
            ProgressBar progressBar, RecyclerView rvPosts, SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.adView = adView;
        this.adViewBottom = adViewBottom;
        this.titleBar = titleBar;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.ivNoBlog = ivNoBlog;
        this.progressBar = progressBar;
        this.rvPosts = rvPosts;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params without attaching it. The addView below attaches
        // it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefreshListBinding bind(View rootView) {
        // Several ids differ from the field names: linear_one goes to adView, linear_two to
        // adViewBottom, icon_three to ivNoBlog and recycler_view to rvPosts. For example, renaming
        // R.id.linear_two changes what adViewBottom holds. The root must be a FrameLayout for the
        // cast to succeed.
        return new RefreshListBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.linear_one),
                RequiredViews.find(rootView, R.id.linear_two),
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.icon_one),
                RequiredViews.find(rootView, R.id.icon_two),
                RequiredViews.find(rootView, R.id.icon_three),
                RequiredViews.find(rootView, R.id.progress_bar),
                RequiredViews.find(rootView, R.id.recycler_view),
                RequiredViews.find(rootView, R.id.refresh_layout));
    }
}
