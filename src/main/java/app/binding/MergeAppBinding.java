package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvomex.baselibrary.mergeapp.AMSMergeAppView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import g5.a_2;

public final class MergeAppBinding implements a_2 {
  public final FrameLayout rootView;

  public final AMSMergeAppView rvAmsGeneral;

  public final AMSTitleBar toolBar;

  public final TextView tvAppName;

  public MergeAppBinding(FrameLayout rootView, AMSMergeAppView rvAmsGeneral,
      AMSTitleBar toolBar, TextView tvAppName) {
    this.rootView = rootView;
    this.rvAmsGeneral = rvAmsGeneral;
    this.toolBar = toolBar;
    this.tvAppName = tvAppName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
