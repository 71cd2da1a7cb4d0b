package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.custompages.AMSPageListComposeView;

import androidx.viewbinding.ViewBinding;

import app.vallerel.android.R;

/**
 * Only inflate() finds the views itself. The constructor takes views the caller already found.
 */
public final class FragmentPageListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AMSPageListComposeView amsPageListView;
    public final ComposeView custAllPageView;
    public final ProgressBar progressBar;

    public FragmentPageListBinding(ConstraintLayout rootView, AMSPageListComposeView amsPageListView, ComposeView custAllPageView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.amsPageListView = amsPageListView;
        this.custAllPageView = custAllPageView;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The pages list screen (fragment_page_list): the page list view over the paged list and its progress bar. */
    public static FragmentPageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params come from parent. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_page_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a ConstraintLayout. Arguments follow the constructor's order: page
        // list, compose view, progress bar.
        return new FragmentPageListBinding((ConstraintLayout) root, RequiredViews.find(root, R.id.ams_page_list_view),
                RequiredViews.find(root, R.id.cust_all_page_view), RequiredViews.find(root, R.id.progress_bar));
    }
}
