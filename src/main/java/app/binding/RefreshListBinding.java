package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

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
}
