package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import app.binding.BillingDetailsBinding;
import runtime.BooleanRef;
import runtime.Intrinsics;

public final class DisableStateTouchListener implements View.OnTouchListener {
  public final BillingDetailsFragment owner;

  public final BooleanRef disableStateFieldKeyboard;

  public DisableStateTouchListener(BillingDetailsFragment owner, BooleanRef disableStateFieldKeyboard) {
    this.owner = owner;
    this.disableStateFieldKeyboard = disableStateFieldKeyboard;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int defaultIndex = BillingDetailsFragment.defaultIndex;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    BooleanRef booleanRef = disableStateFieldKeyboard;
    Intrinsics.checkNotNullParameter(booleanRef, "$disableStateFieldKeyboard");
    ((BillingDetailsBinding)owner.getBinding()).stateField.requestFocus();
    ((BillingDetailsBinding)owner.getBinding()).stateField.showDropDown();
    boolean consumed = booleanRef.element;
    return consumed;
  }
}
