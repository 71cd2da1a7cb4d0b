package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.obvomex.baselibrary.custompost.AMSPostListComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the post list compose view and its title bar under a FrameLayout root.
 */
public final class PostListBinding2 implements ViewBinding {
    public final FrameLayout rootView;

    public final AMSPostListComposeView amsPostListView;
    public final AMSTitleBar toolBar;

    /**
     * The title bar comes before the list view here, the reverse of the field order.
     */
    public PostListBinding2(FrameLayout rootView, AMSTitleBar toolBar, AMSPostListComposeView amsPostListView) {
        this.rootView = rootView;
        this.amsPostListView = amsPostListView;
        this.toolBar = toolBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
