/*
 * Passes the text of a tapped list item to the stored callback.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OptionItemClickListener implements AdapterView.OnItemClickListener {
    public final Function1 $onDataInput;

    public OptionItemClickListener(UserInputSetter4 userInputSetter4) {
        this.$onDataInput = userInputSetter4;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int i2 = AdditionalFieldsFragment.INITIAL_VALUE;
        Function1 $onDataInput = this.$onDataInput;
        Intrinsics.checkNotNullParameter($onDataInput, "$onDataInput");
        // The item at the tapped position is converted with toString, so a null item throws here.
        $onDataInput.invoke(adapterView.getItemAtPosition(position).toString());
    }
}
