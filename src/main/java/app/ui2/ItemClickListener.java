package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import callbacks.DataInputCallback;
import runtime.Intrinsics;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
  public final DataInputCallback onDataInput;

  public ItemClickListener(DataInputCallback onDataInput) {
    this.onDataInput = onDataInput;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    int INITIAL_VALUE = MultiSelectFragment.INITIAL_VALUE;
    Intrinsics.checkNotNullParameter(onDataInput, "$onDataInput");
    Object value = parent.getItemAtPosition(position);
    onDataInput.invoke(value.toString());
  }
}
