/*
 * Binds the posts list screen: a FrameLayout root holding a title bar and a post list compose
 * view. Only inflate creates instances, so every binding comes from a freshly inflated layout
 * rather than from an existing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvomex.baselibrary.custompost.AMSPostListComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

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

    /** The posts list screen (fragment_custom_post_compose_list): title bar over the posts list view. */
    public static PostListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. The explicit addView below performs attachment
        // when requested, so a null parent requires attachToParent to be false.
        View root = inflater.inflate(R.layout.fragment_custom_post_compose_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The two lookups happen inline, with ams_post_title_bar feeding titleBar and postView
        // feeding postListView. The root must be a FrameLayout for the cast to succeed.
        return new PostListBinding((FrameLayout) root, RequiredViews.find(root, R.id.ams_post_title_bar),
                RequiredViews.find(root, R.id.postView));
    }
}
