/*
 * Handles two clicks by kind, with three arguments cast per kind. Kind 0 confirms a
 * multiple-choice dialog and passes the selected options to a callback. Any other kind turns a
 * product row's add-to-cart icon into a quantity counter starting at one.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.catalog.list.PostItem;
import app.catalog.list.ProductListAdapter;
import app.vallerel.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ArrayList $array = (ArrayList) this.first;
                Function1 $onDataInput = (Function1) this.second;
                AlertDialog dialog = (AlertDialog) this.third;
                int i = AdditionalFieldsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter($array, "$array");
                Intrinsics.checkNotNullParameter($onDataInput, "$onDataInput");
                // Keeps the options whose selected flag is set, in list order.
                ArrayList arrayList = new ArrayList();
                Iterator it = $array.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (((MultipleOptionData) next).isSelected()) {
                        arrayList.add(next);
                    }
                }
                // Each selected option is mapped through OptionNameMapper and the results are
                // joined with ", ". A limit of -1 means no truncation, so "..." is never added.
                // With nothing selected the callback receives an empty string.
                $onDataInput.invoke(kotlin.collections.CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", OptionNameMapper.INSTANCE));
                dialog.dismiss();
                return;
            default:
                ProductListAdapter.ProductViewHolder holder = (ProductListAdapter.ProductViewHolder) this.first;
                ProductListAdapter adapter = (ProductListAdapter) this.second;
                PostItem item = (PostItem) this.third;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The row switches to counter mode before the adapter callback runs, showing "1"
                // to match the quantity passed below.
                holder.getAddToCartIcon().setVisibility(View.GONE);
                holder.getCartText().setVisibility(View.VISIBLE);
                holder.getCartText().setText("1");
                holder.getPlusIcon().setVisibility(View.VISIBLE);
                holder.getMinusIcon().setVisibility(View.VISIBLE);
                // Reports the item with true and a quantity of 1 to the adapter's action callback.
                adapter.getOnItemAction().invoke(item, Boolean.TRUE, 1);
                return;
        }
    }
}
