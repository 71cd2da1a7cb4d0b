/*
 * Touch handler for two screens, chosen by mode. Mode 0 focuses the second dropdown of the
 * shipping details form and opens its suggestions. It returns a shared flag that decides whether
 * the touch is consumed. Any other mode waits for finger release, reports the stored URL to a page
 * detail view's action listener as a title, and performs a click on the touched view. The target
 * and extra value must have the types the mode expects.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import com.obvomex.baselibrary.custompages.AMSPageDetailView;

import app.binding.FormBinding;
import app.pagedetail.PageListActions;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final public class PageTouchListener implements View.OnTouchListener {

    final public int mode;
    final public Object target;
    final public Serializable dataUrl;

    public PageTouchListener(Object target, Serializable dataUrl, int mode) {

        this.mode = mode;
        this.target = target;
        this.dataUrl = dataUrl;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent obj) {

        switch (mode) {

            case 0x0:
                ShippingDetailsFragment shippingDetailsFragment = (ShippingDetailsFragment) target;
                Ref.BooleanRef booleanRef = (Ref.BooleanRef) dataUrl;
                int i = ShippingDetailsFragment.NO_FLAG;
                Intrinsics.checkNotNullParameter(shippingDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(booleanRef, "$disableStateFieldKeyboard");
                View currentFocus = shippingDetailsFragment.getBinding().dropdownTwo;
                currentFocus.requestFocus();
                shippingDetailsFragment.getBinding().dropdownTwo.showDropDown();
                // The flag is read through a shared reference on each touch, so a change made
                // after this listener was built still decides whether the touch is consumed.
                return booleanRef.element;
            default:

                AMSPageDetailView aMSPageDetailView = (AMSPageDetailView) target;
                String str = (String) dataUrl;
                Intrinsics.checkNotNullParameter(aMSPageDetailView, "this$0");
                Intrinsics.checkNotNullParameter(str, "$dataUrl");
                // Action 1 is ACTION_UP. The true returned below consumes down and move events
                // too, which is why the click is performed here by hand.
                if (obj.getAction() == 1) {
                    android.util.Log.d("Base Library", "################ Tounch");
                    PageListActions pageListActions = aMSPageDetailView.actionListener;
                    if (pageListActions != null) {
                        pageListActions.showTitle(str);
                    }
                    view.performClick();
                }
                return true;
        }
    }
}
