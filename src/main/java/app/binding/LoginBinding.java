package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obvomex.baselibrary.login.AMSLoginView;

import g5.a_2;

public final class LoginBinding implements a_2 {
  public final FrameLayout rootView;

  public final AMSLoginView loginView;

  public final ProgressBar progressBar;

  public LoginBinding(FrameLayout rootView, AMSLoginView loginView,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.loginView = loginView;
    this.progressBar = progressBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
