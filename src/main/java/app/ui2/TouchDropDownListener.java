/*
 * Touch handler for the billing country field that focuses it and opens its drop-down on every
 * touch. It returns true, so the field's default touch handling does not run.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import app.binding.BillingDetailsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TouchDropDownListener implements View.OnTouchListener {
  public final BillingDetailsFragment owner;

  public TouchDropDownListener(BillingDetailsFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int defaultIndex = BillingDetailsFragment.defaultIndex;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    owner.getBinding().countryField.requestFocus();
    owner.getBinding().countryField.showDropDown();
    return true;
  }
}
