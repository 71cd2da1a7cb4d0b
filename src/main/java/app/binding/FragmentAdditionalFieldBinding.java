package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.vallerel.android.R;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

/** fragment_additional_field: the checkout's additional-fields step (title bar, field container, comments, button, progress). */
public final class FragmentAdditionalFieldBinding implements ViewBinding {
  public final RelativeLayout rootView;
  public final AMSTitleBar amsTitleBar;
  public final LinearLayout llContainer;
  public final LayoutCustomFieldTextareaBinding layoutCustomFieldTextArea;
  public final AMSButtonView amsButton;
  public final ProgressBar progressBar;

  public FragmentAdditionalFieldBinding(RelativeLayout rootView, AMSTitleBar amsTitleBar, LinearLayout llContainer,
      LayoutCustomFieldTextareaBinding layoutCustomFieldTextArea, AMSButtonView amsButton, ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.llContainer = llContainer;
    this.layoutCustomFieldTextArea = layoutCustomFieldTextArea;
    this.amsButton = amsButton;
    this.progressBar = progressBar;
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then adds the view
   * itself when asked. With attachToParent true, a null parent throws on addView.
   */
  public static FragmentAdditionalFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_additional_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout or the cast throws. Each id must exist below the root, or
   * RequiredViews.find throws naming it.
   */
  public static FragmentAdditionalFieldBinding bind(View rootView) {
    // The include is found by its id here and bound as a layout of its own, so its root must be a
    // LinearLayout holding tv_label and et_value.
    return new FragmentAdditionalFieldBinding((RelativeLayout) rootView,
        RequiredViews.find(rootView, R.id.ams_title_bar),
        RequiredViews.find(rootView, R.id.ll_container),
        LayoutCustomFieldTextareaBinding.bind(RequiredViews.find(rootView, R.id.layout_custom_field_text_area)),
        RequiredViews.find(rootView, R.id.ams_button),
        RequiredViews.find(rootView, R.id.progress_bar));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
