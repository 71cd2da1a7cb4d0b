package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obvomex.baselibrary.login.AMSLoginView;

import androidx.viewbinding.ViewBinding;

public final class LoginBinding implements ViewBinding {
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
