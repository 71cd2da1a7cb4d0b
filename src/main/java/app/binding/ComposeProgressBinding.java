/*
 * Binds the compose_progress layout, a FrameLayout root holding a title bar, a ComposeView and a
 * progress bar. inflate builds the tree and hands its root to bind, which finds the three children
 * by id and constructs the binding.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

public final class ComposeProgressBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSTitleBar amsTitleBar;
    public final ComposeView composeLayout;
    public final ProgressBar progressBar;

    public ComposeProgressBinding(FrameLayout rootLayout, AMSTitleBar amsTitleBar,
            ComposeView composeLayout, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.amsTitleBar = amsTitleBar;
        this.composeLayout = composeLayout;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ComposeProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. Attaching happens below through addView when
        // attachToParent is true, so a null parent is allowed only when that flag is false.
        View root = inflater.inflate(R.layout.compose_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComposeProgressBinding bind(View rootView) {
        // The lookups run in the order title_bar, compose_view, progress_bar, matching the
        // constructor's parameters. The root cast requires the layout's top element to be a
        // FrameLayout.
        return new ComposeProgressBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.compose_view),
                RequiredViews.find(rootView, R.id.progress_bar));
    }
}
