package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.myapp.AMSMyAppsView;

import androidx.viewbinding.ViewBinding;

public final class MyAppsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AMSMyAppsView masterLayout;

  public MyAppsBinding(ConstraintLayout rootView,
      AMSMyAppsView masterLayout) {
    this.rootView = rootView;
    this.masterLayout = masterLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
