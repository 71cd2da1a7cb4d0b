package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.vallerel.android.R;

/** layout_custom_field_textarea: a label over a multi-line input (the additional-fields step's order comments). */
public final class LayoutCustomFieldTextareaBinding implements ViewBinding {
  public final LinearLayout llTextAreaParent;
  public final TextView tvLabel;
  public final EditText etValue;

  /**
   * Public, and nothing checks these arguments; bind is the path that enforces the ids.
   */
  public LayoutCustomFieldTextareaBinding(LinearLayout llTextAreaParent, TextView tvLabel, EditText etValue) {
    this.llTextAreaParent = llTextAreaParent;
    this.tvLabel = tvLabel;
    this.etValue = etValue;
  }

  /**
   * The root must be a LinearLayout. FragmentAdditionalFieldBinding also calls this on its
   * included layout.
   */
  public static LayoutCustomFieldTextareaBinding bind(View rootView) {
    return new LayoutCustomFieldTextareaBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.tv_label),
        RequiredViews.find(rootView, R.id.et_value));
  }

  @Override
  public View getRoot() {
    return llTextAreaParent;
  }
}
