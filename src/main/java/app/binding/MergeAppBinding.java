package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvomex.baselibrary.mergeapp.AMSMergeAppView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the merge-app view, a title bar and a heading text under a FrameLayout root. The caller
 * supplies all of them.
 */
public final class MergeAppBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AMSMergeAppView amsMergeApp;

  public final AMSTitleBar titleBar;

  public final TextView tvHeading;

  public MergeAppBinding(FrameLayout rootView, AMSMergeAppView amsMergeApp,
      AMSTitleBar titleBar, TextView tvHeading) {
    this.rootView = rootView;
    this.amsMergeApp = amsMergeApp;
    this.titleBar = titleBar;
    this.tvHeading = tvHeading;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
