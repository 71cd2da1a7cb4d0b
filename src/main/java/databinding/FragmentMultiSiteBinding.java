package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.mergeapp.AMSMergeAppView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentMultiSiteBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AMSMergeAppView amsMergeApp;
    public final AMSTitleBar titleBar;
    public final TextView tvHeading;

    public FragmentMultiSiteBinding(FrameLayout rootView, AMSMergeAppView amsMergeApp, AMSTitleBar titleBar,
            TextView tvHeading) {
        this.rootView = rootView;
        this.amsMergeApp = amsMergeApp;
        this.titleBar = titleBar;
        this.tvHeading = tvHeading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
