package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvomex.baselibrary.mergeapp.AMSMergeAppView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class MergeAppBinding implements ViewBinding {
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
