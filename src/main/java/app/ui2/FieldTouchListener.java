/*
 * Touch handler for two uses, chosen by mode. Mode 0 moves focus to the first dropdown of the
 * shipping details form, opens its suggestion list and consumes the touch. Any other mode drives a
 * TouchDebouncer on each finger release and never consumes the event.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import app.binding.FormBinding;
import touch.TouchDebouncer;

import kotlin.jvm.internal.Intrinsics;

final public class FieldTouchListener implements View.OnTouchListener {

    final public Object target;
    final public int mode;

    public FieldTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        boolean z = true;

        switch (mode) {

            case 0x0:
                ShippingDetailsFragment shippingDetailsFragment = (ShippingDetailsFragment) target;
                int i = ShippingDetailsFragment.NO_FLAG;

                Intrinsics.checkNotNullParameter(shippingDetailsFragment, "this$0");
                View currentFocus = shippingDetailsFragment.getBinding().dropdownOne;
                currentFocus.requestFocus();
                shippingDetailsFragment.getBinding().dropdownOne.showDropDown();
                // Returning true consumes the touch, so the dropdown's own touch handling does not
                // run.
                return true;

            default:

                TouchDebouncer touchDebouncer = (TouchDebouncer) target;

                if (motionEvent.getAction() == 1) {
                    // a release more than 300 ms after the previous one clears the ready flag before firing
                    long j = System.currentTimeMillis();
                    long j2 = j - touchDebouncer.lastTouchTime;
                    if (j2 >= 0 && j2 <= 300) {
                        z = false;
                    }
                    if (z) {
                        touchDebouncer.ready = false;
                    }
                    // fire runs on every release. The gap only decides whether ready is false
                    // during the call, and ready is set back to true afterwards. A negative gap,
                    // such as after the clock moves back, counts the same as a long one.
                    touchDebouncer.fire();
                    touchDebouncer.ready = true;
                    // The time is read again after fire, so the next gap is measured from when
                    // firing ended.
                    touchDebouncer.lastTouchTime = System.currentTimeMillis();
                }
                return false;
        }
    }

}
