package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class RecyclerTitleBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;
    public final AMSTitleBar titleBar;

    public RecyclerTitleBinding(FrameLayout rootLayout, RecyclerView recyclerView,
            AMSTitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
