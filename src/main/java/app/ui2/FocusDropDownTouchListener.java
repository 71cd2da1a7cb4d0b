/*
 * Touch handler that focuses an AutoCompleteTextView and opens its suggestion list on every touch.
 * It always returns true, so the view's own touch handling never runs.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class FocusDropDownTouchListener implements View.OnTouchListener {
  public final AutoCompleteTextView view;

  public FocusDropDownTouchListener(AutoCompleteTextView view) {
    this.view = view;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int INITIAL_VALUE = CheckoutFieldEditorFragment.INITIAL_VALUE;
    AutoCompleteTextView autoCompleteTextView = this.view;
    autoCompleteTextView.requestFocus();
    autoCompleteTextView.showDropDown();
    return true;
  }
}
