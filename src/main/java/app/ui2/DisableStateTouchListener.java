/*
 * Touch handler for the billing form's state field. Every touch focuses the field and opens its
 * drop-down, and the shared flag decides whether the touch is consumed.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import app.binding.BillingDetailsBinding;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

public final class DisableStateTouchListener implements View.OnTouchListener {
  public final BillingDetailsFragment owner;

  /**
   * Shared with the fragment, which can change it after construction. Its current value is read on
   * each touch rather than copied.
   */
  public final AtomicReference<Boolean> disableStateFieldKeyboard;

  public DisableStateTouchListener(BillingDetailsFragment owner, AtomicReference<Boolean> disableStateFieldKeyboard) {
    this.owner = owner;
    this.disableStateFieldKeyboard = disableStateFieldKeyboard;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int defaultIndex = BillingDetailsFragment.defaultIndex;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    AtomicReference<Boolean> booleanRef = disableStateFieldKeyboard;
    Intrinsics.checkNotNullParameter(booleanRef, "$disableStateFieldKeyboard");
    owner.getBinding().stateField.requestFocus();
    owner.getBinding().stateField.showDropDown();
    // Returning true consumes the touch so the field does not handle it further, and false lets
    // the field's own handling run. If the reference holds null, unboxing throws
    // NullPointerException.
    boolean consumed = booleanRef.get();
    return consumed;
  }
}
