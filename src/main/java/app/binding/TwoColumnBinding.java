package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A label and a right-hand LinearLayout, both under a LinearLayout root supplied by the caller.
 */
public final class TwoColumnBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout rightLinearLayout;

  public final TextView textLabel;

  public TwoColumnBinding(LinearLayout rootView,
      LinearLayout rightLinearLayout, TextView textLabel) {
    this.rootView = rootView;
    this.rightLinearLayout = rightLinearLayout;
    this.textLabel = textLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
