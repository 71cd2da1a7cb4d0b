/*
 * Opens an AutoCompleteTextView's suggestion list when it is touched; both kinds run the same
 * steps.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final int kind;
    public final AutoCompleteTextView dropdown;

    public DropdownTouchListener(AutoCompleteTextView autoCompleteTextView, int i) {
        this.kind = i;
        this.dropdown = autoCompleteTextView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                int i = AdditionalFieldsFragment.DEFAULT_FLAG;
                this.dropdown.requestFocus();
                this.dropdown.showDropDown();
                // Returning true consumes every touch event, including each move, so the view's
                // own touch handling does not run and the dropdown is requested again on each
                // event.
                return true;
            default:
                int i2 = CheckoutFieldEditorFragment.INITIAL_VALUE;
                this.dropdown.requestFocus();
                this.dropdown.showDropDown();
                return true;
        }
    }
}
