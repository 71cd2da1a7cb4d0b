/*
 * Holds a title bar, a ComposeView and a progress bar under a ConstraintLayout root. It has no
 * inflate or bind factory, so callers build it from views they have already found and getRoot
 * returns the ConstraintLayout they passed in.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class ComposeTitleProgressBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AMSTitleBar titleBar;
    public final ComposeView composeView;
    public final ProgressBar progressBar;

    public ComposeTitleProgressBinding(ConstraintLayout rootLayout, AMSTitleBar titleBar,
            ComposeView composeView, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
