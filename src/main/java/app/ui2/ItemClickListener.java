/*
 * When a list item is clicked, passes that item's text to a callback.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
  public final Function1 onDataInput;

  public ItemClickListener(Function1 onDataInput) {
    this.onDataInput = onDataInput;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    int INITIAL_VALUE = CheckoutFieldEditorFragment.INITIAL_VALUE;
    Intrinsics.checkNotNullParameter(onDataInput, "$onDataInput");
    // The item is converted with toString(), so the callback gets text rather than the item
    // itself. A null item throws NullPointerException here.
    Object value = parent.getItemAtPosition(position);
    onDataInput.invoke(value.toString());
  }
}
