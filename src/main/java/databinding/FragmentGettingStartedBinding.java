package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vallerel.android.R;

/**
 * Binding for fragment_getting_started: the continue button, the skip text and the progress bar.
 */
public final class FragmentGettingStartedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnContinue;
    public final TextView tvSkip;
    public final ProgressBar progressBar;

    public FragmentGettingStartedBinding(ConstraintLayout rootView, Button btnContinue, TextView tvSkip,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.tvSkip = tvSkip;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentGettingStartedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_getting_started, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // No presence check here. A view whose id the layout lacks is left null in its field.
        return new FragmentGettingStartedBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.btn_continue),
                ViewBindings.findChildViewById(root, R.id.tv_skip),
                ViewBindings.findChildViewById(root, R.id.progress_bar));
    }
}
