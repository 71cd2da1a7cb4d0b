package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.myapp.AMSMyAppsView;

import g5.a_2;

public final class MyAppsBinding implements a_2 {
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
