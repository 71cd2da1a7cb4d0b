package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A label, an EditText and a further LinearLayout under a LinearLayout root. The caller supplies
 * all of them.
 */
public final class EditTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText editText;

  public final LinearLayout linearEditview;

  public final TextView textLabel;

  public EditTextBinding(LinearLayout rootView, EditText editText,
      LinearLayout linearEditview, TextView textLabel) {
    this.rootView = rootView;
    this.editText = editText;
    this.linearEditview = linearEditview;
    this.textLabel = textLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
