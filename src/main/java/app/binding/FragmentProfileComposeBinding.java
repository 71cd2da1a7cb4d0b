package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

/** fragment_profile_compose: title bar over the Compose account menu of ProfileFragment2, and the version line. */
public final class FragmentProfileComposeBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final AMSTitleBar amsTitleBar;
  public final ComposeView composeView;
  public final ProgressBar progressBar;
  public final TextView tvVersionName;

  /**
   * Private: only inflate and bind build it, so all four child views exist. tvVersionName is
   * required as well.
   */
  private FragmentProfileComposeBinding(FrameLayout rootView, AMSTitleBar amsTitleBar, ComposeView composeView,
      ProgressBar progressBar, TextView tvVersionName) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.composeView = composeView;
    this.progressBar = progressBar;
    this.tvVersionName = tvVersionName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches by hand after a detached inflate; attachToParent true needs a non-null parent.
   */
  public static FragmentProfileComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout. The argument order must follow the constructor, since the
   * lookup types come from it.
   */
  public static FragmentProfileComposeBinding bind(View root) {
    return new FragmentProfileComposeBinding((FrameLayout) root,
        RequiredViews.find(root, R.id.ams_title_bar),
        RequiredViews.find(root, R.id.compose_view),
        RequiredViews.find(root, R.id.progress_bar),
        RequiredViews.find(root, R.id.tv_version_name));
  }
}
