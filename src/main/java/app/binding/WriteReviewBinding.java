package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

/** The write-review screen: title bar, the Compose form and a progress bar while the review is sent. */
public final class WriteReviewBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSTitleBar amsTitleBar;
    public final ComposeView composeView;
    public final ProgressBar progressBar;

    public WriteReviewBinding(FrameLayout rootLayout, AMSTitleBar amsTitleBar, ComposeView composeView, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.amsTitleBar = amsTitleBar;
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static WriteReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root itself comes back (inflating with true
        // would return the parent); it is added by hand below.
        View root = inflater.inflate(R.layout.compose_progress, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return new WriteReviewBinding((FrameLayout) root,
                RequiredViews.find(root, R.id.title_bar),
                RequiredViews.find(root, R.id.compose_view),
                RequiredViews.find(root, R.id.progress_bar));
    }
}
