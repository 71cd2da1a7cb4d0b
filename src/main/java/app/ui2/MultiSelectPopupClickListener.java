/*
 * Opens a searchable multi-select popup for a checkout field. Before the popup shows, names
 * already typed in the field are matched against the option list and marked selected. The same
 * option list reference then goes to the checkbox adapter, the search filter and the Done
 * listener, while Cancel gets the dialog. The field and data callback are passed on through an
 * EditTextBinder2.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vallerel.android.R;
import app.vallerel.android.network.models.checkoutFields.MultipleOptionData;
import app.ui.core.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final public class MultiSelectPopupClickListener implements View.OnClickListener{

    final public EditText input;
    final public ArrayList mainList;
    final public CheckoutFieldEditorFragment owner;
    final public Function1 onDataInput;

    public MultiSelectPopupClickListener(EditText editText, ArrayList arrayList, CheckoutFieldEditorFragment checkoutFieldEditorFragment, Function1 dataInputCallback) {

        this.input = editText;
        this.mainList = arrayList;
        this.owner = checkoutFieldEditorFragment;
        this.onDataInput = dataInputCallback;
    }

    @Override
    public void onClick(View v)
    {
        final EditText input = this.input;
        final Function1 dataInputCallback = this.onDataInput;
        final CheckoutFieldEditorFragment checkoutFieldEditorFragment = owner;
        final ArrayList arrayList2 = this.mainList;
        
        boolean z;
        // Empty field text skips the preselection, so options keep whatever selection flags they
        // already had.
        if (input.getText().toString().length() > 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            // mark every option whose name appears in the comma separated input as selected
            final String obj = input.getText().toString();
            final String[] strArr = {","};
            // The text is split on commas with no limit, and each piece is trimmed before
            // comparing, so "Red, Blue" matches options named "Red" and "Blue". Flags are only set
            // here, never cleared.
            for (final String str : kotlin.text.StringsKt.split(obj, strArr, false, 0)) {
                ArrayList arrayList3 = new ArrayList();
                for (Iterator it = arrayList2.iterator(); it.hasNext();) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(((MultipleOptionData) next).getName(), kotlin.text.StringsKt.trim((CharSequence) str).toString())) {
                        arrayList3.add(next);
                    }
                }

                // If several options share a name, only the first one in the list is selected.
                if (!arrayList3.isEmpty()) {
                    ((MultipleOptionData) kotlin.collections.CollectionsKt.first((List) arrayList3)).setSelected(true);
                }
            }
        }
        final EditTextBinder2 editTextBinder2 = new EditTextBinder2(input, dataInputCallback);
        View inflate = checkoutFieldEditorFragment.getLayoutInflater().inflate(R.layout.layout_multiselect_popup, null);

        final SearchView searchView2 = (SearchView) inflate.findViewById(R.id.search_view);
        final RecyclerView recyclerView = inflate.findViewById(R.id.rv_options);
        final Button button = inflate.findViewById(R.id.btn_cancel);
        final Button button2 = inflate.findViewById(R.id.btn_done);
        searchView2.setActivated(true);
        searchView2.setQueryHint(checkoutFieldEditorFragment.getString(R.string.type_your_keyword));
        // The search field is expanded with its hint showing, instead of collapsed to an icon.
        searchView2.onActionViewExpanded();
        searchView2.setIconified( false);
        searchView2.setFocusable( false);
        searchView2.requestFocusFromTouch();

        // setCancelable(true) lets the back key dismiss the popup without pressing either button.
        final AlertDialog create = new AlertDialog.Builder(checkoutFieldEditorFragment.requireContext()).setView(inflate).setCancelable(true).create();
        create.show();
       
        // CheckboxBinder receives the same list, so each row is bound against the options whose
        // flags were set above.
        final SimpleRecyclerAdapter simpleRecyclerAdapter2 = new SimpleRecyclerAdapter<>(R.layout.layout_item_checkbox, arrayList2, new CheckboxBinder(arrayList2));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(checkoutFieldEditorFragment.requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(simpleRecyclerAdapter2);

        searchView2.setOnQueryTextListener((SearchView.OnQueryTextListener) new SearchQueryFilter(recyclerView, arrayList2, simpleRecyclerAdapter2));

        button.setOnClickListener(new ActionClickListener(create, 1));

        button2.setOnClickListener(new MultiSelectConfirmListener(arrayList2, editTextBinder2, create));
    }
}
