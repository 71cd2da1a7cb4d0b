package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obvomex.baselibrary.login.AMSLoginView;

import androidx.viewbinding.ViewBinding;

import app.vallerel.android.R;

/**
 * Binding for the login view and a progress bar under a FrameLayout root.
 */
public final class LoginBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AMSLoginView amsLoginView;

  public final ProgressBar progressBar;

  public LoginBinding(FrameLayout rootView, AMSLoginView amsLoginView,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsLoginView = amsLoginView;
    this.progressBar = progressBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login, parent, false);
        // Added only on request. A true flag with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginBinding bind(View rootView) {
        // The login view is found under R.id.login_view, and the root must be a FrameLayout.
        return new LoginBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.login_view),
                RequiredViews.find(rootView, R.id.progress_bar));
    }
}
