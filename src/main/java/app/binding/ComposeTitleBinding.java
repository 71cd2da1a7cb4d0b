/*
 * Binds the compose_title layout, a ConstraintLayout root holding a title bar, a ComposeView and a
 * progress bar. inflate builds the tree, optionally attaches it, and delegates to bind, which
 * resolves the three children by id.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

public final class ComposeTitleBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AMSTitleBar titleBar;
    public final ComposeView composeView;
    public final ProgressBar progressBar;

    public ComposeTitleBinding(ConstraintLayout rootLayout, AMSTitleBar titleBar, ComposeView composeView,
            ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ComposeTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only to build layout params and never attaches here.
        // Attachment is done explicitly just below, so a null parent works only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.compose_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComposeTitleBinding bind(View rootView) {
        // The root must be a ConstraintLayout for this cast to succeed. The child lookups follow
        // the constructor's parameter order: title bar, compose view, progress bar.
        return new ComposeTitleBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.compose_view),
                RequiredViews.find(rootView, R.id.progress_bar));
    }
}
