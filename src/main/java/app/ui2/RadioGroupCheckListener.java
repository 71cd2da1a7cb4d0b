/*
 * Maps the checked radio button back to an entry in a list and passes that entry to a callback.
 */
package app.ui2;

import android.view.View;
import android.widget.RadioGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
  public final Function1 onDataInput;

  public final List list;

  public RadioGroupCheckListener(List list, Function1 onDataInput) {
    this.onDataInput = onDataInput;
    this.list = list;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    int INITIAL_VALUE = CheckoutFieldEditorFragment.INITIAL_VALUE;
    Intrinsics.checkNotNullParameter(onDataInput, "$onDataInput");
    Intrinsics.checkNotNullParameter(list, "$list");
    View radioButton = group.findViewById(checkedId);
    // The checked button's position among the group's children selects the list entry, so list
    // order must match child order: checking the third child passes list.get(2). Any other child
    // views in the group shift these positions.
    int index = group.indexOfChild(radioButton);
    onDataInput.invoke(list.get(index));
  }
}
