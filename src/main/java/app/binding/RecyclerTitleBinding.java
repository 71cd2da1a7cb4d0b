package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

/**
 * Holds a RecyclerView and a title bar under a FrameLayout root. The caller passes all three views
 * to the constructor, and the binding sets no adapter or layout manager on the list.
 */
public final class RecyclerTitleBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final RecyclerView rvSearch;
    public final AMSTitleBar titleBar;

    public RecyclerTitleBinding(FrameLayout rootLayout, RecyclerView rvSearch,
            AMSTitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.rvSearch = rvSearch;
        this.titleBar = titleBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
