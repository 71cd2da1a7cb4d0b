package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.custompages.AMSPageListComposeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentPageListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AMSPageListComposeView ams;
    public final ComposeView composeView;
    public final ProgressBar progressBar;

    public FragmentPageListBinding(ConstraintLayout rootView, AMSPageListComposeView ams, ComposeView composeView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.ams = ams;
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
