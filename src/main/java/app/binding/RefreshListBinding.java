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
    public final LinearLayout linearOne;
    public final LinearLayout linearTwo;
    public final AMSTitleBar titleBar;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshListBinding(FrameLayout rootLayout, LinearLayout linearOne,
            LinearLayout linearTwo, AMSTitleBar titleBar,
            ImageView iconOne, ImageView iconTwo, ImageView iconThree,
            ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.linearOne = linearOne;
        this.linearTwo = linearTwo;
        this.titleBar = titleBar;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefreshListBinding bind(View rootView) {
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
