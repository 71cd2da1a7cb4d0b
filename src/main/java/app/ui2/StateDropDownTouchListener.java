/*
 * Touch handler for the checkout state field. It opens the suggestion list and uses the view
 * model's state data to decide whether the touch is consumed.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import app.vallerel.android.network.models.countries.State;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import app.vallerel.viewmodel.FieldEditorViewModel;

public final class StateDropDownTouchListener implements View.OnTouchListener {
  public final AutoCompleteTextView view;

  public final CheckoutFieldEditorFragment owner;

  public StateDropDownTouchListener(AutoCompleteTextView view, CheckoutFieldEditorFragment owner) {
    this.view = view;
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int INITIAL_VALUE = CheckoutFieldEditorFragment.INITIAL_VALUE;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    AutoCompleteTextView autoCompleteTextView = view;
    autoCompleteTextView.requestFocus();
    autoCompleteTextView.showDropDown();
    // The second value of the pair is read as text. When that text is empty the touch is always
    // consumed, and only when it has text is the first value, the list of states, checked.
    int length = ((CharSequence) owner.getViewModel().getStatesForCountry().getSecond()).length();
    if (length != 0) {
      Collection<State> states = (Collection) owner.getViewModel().getStatesForCountry().getFirst();
      // Without listed states the touch is not consumed, so the field can take typed input
      if (states == null || states.isEmpty()) {
        return false;
      }
    }

    return true;
  }
}
