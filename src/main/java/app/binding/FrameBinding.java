package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import g5.a_2;

public final class FrameBinding implements a_2 {
  public final FrameLayout rootView;

  public FrameBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
