package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ComposeView with its title bar and progress bar under a FrameLayout root.
 */
public final class ComposeBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ComposeView composeView;

  public final AMSTitleBar toolBar;

  public final ProgressBar viewProgress;

  /**
   * toolBar comes before composeView here, unlike the field order.
   */
  public ComposeBinding(FrameLayout rootView, AMSTitleBar toolBar,
      ComposeView composeView, ProgressBar viewProgress) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.composeView = composeView;
    this.viewProgress = viewProgress;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
