package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

/** fragment_edit_profile_compose: title bar over the Compose profile form of EditProfileFragment2. */
public final class FragmentEditProfileComposeBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final AMSTitleBar amsTitleBar;
  public final ComposeView composeView;
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind or inflate, and every child field has passed
   * RequiredViews.find.
   */
  private FragmentEditProfileComposeBinding(FrameLayout rootView, AMSTitleBar amsTitleBar, ComposeView composeView,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.composeView = composeView;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches by hand after inflating detached; attachToParent true needs a non-null parent.
   */
  public static FragmentEditProfileComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout. Arguments follow the constructor's parameter order.
   */
  public static FragmentEditProfileComposeBinding bind(View root) {
    return new FragmentEditProfileComposeBinding((FrameLayout) root,
        RequiredViews.find(root, R.id.ams_title_bar),
        RequiredViews.find(root, R.id.compose_view),
        RequiredViews.find(root, R.id.progress_bar));
  }
}
