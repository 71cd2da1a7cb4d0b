package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.obvomex.baselibrary.custompost.AMSPostListComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class PostListBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSTitleBar titleBar;
    public final AMSPostListComposeView postListView;

    public PostListBinding(FrameLayout rootLayout, AMSTitleBar titleBar,
            AMSPostListComposeView postListView) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.postListView = postListView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
