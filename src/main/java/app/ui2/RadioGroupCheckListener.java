package app.ui2;

import android.view.View;
import android.widget.RadioGroup;

import java.util.List;

import callbacks.DataInputCallback;
import runtime.Intrinsics;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
  public final DataInputCallback onDataInput;

  public final List list;

  public RadioGroupCheckListener(List list, DataInputCallback onDataInput) {
    this.onDataInput = onDataInput;
    this.list = list;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    int INITIAL_VALUE = MultiSelectFragment.INITIAL_VALUE;
    Intrinsics.checkNotNullParameter(onDataInput, "$onDataInput");
    Intrinsics.checkNotNullParameter(list, "$list");
    View radioButton = group.findViewById(checkedId);
    int index = group.indexOfChild(radioButton);
    onDataInput.invoke(list.get(index));
  }
}
