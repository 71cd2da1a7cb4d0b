/*
 * Holds a title text, a progress bar and a subtitle text under a ConstraintLayout root. The caller
 * supplies all four views to the constructor, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextProgressBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView subtitleText;

    public TextProgressBinding(ConstraintLayout rootLayout, TextView titleText,
            ProgressBar progressBar, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
