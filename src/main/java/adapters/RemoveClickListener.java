/*
 * Handles a click on a row at a fixed position, with two meanings chosen by kind. With kind 0, the
 * search-history entry at that position is removed and the shortened list is saved through ApiData
 * under the adapter's type. The adapter is then told about the removal and about the rows after
 * it. With any other kind, the AppItem at that position is passed to the AppItemAdapter's click
 * callback.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.vallerel.android.network.ApiData;

import apps.AppItem;
import appitems.AppItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveClickListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    /**
     * The arguments come in a different order from the fields: adapter, position, then kind.
     */
    public RemoveClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                SearchHistoryAdapter history = (SearchHistoryAdapter) adapter;
                int index = position;
                Intrinsics.checkNotNullParameter(history, "this$0");
                java.util.ArrayList<String> items = history.items;
                items.remove(index);
                // The save target follows the adapter's type: "product", "post" and "page" each
                // have their own store, and any other value goes to the custom store.
                switch (history.type) {
                    case "product" -> {
                        // Creates the shared ApiData instance if it does not exist yet, before
                        // saving.
                        if (ApiData.instance == null) {
                            ApiData.instance = new ApiData();
                        }
                        ApiData.saveProductSearch(history.context, items);
                        history.notifyItemRemoved(index);
                    }
                    case "post" -> {
                        if (ApiData.instance == null) {
                            ApiData.instance = new ApiData();
                        }
                        ApiData.savePostSearch(history.context, items);
                        history.notifyItemRemoved(index);
                    }
                    case "page" -> {
                        if (ApiData.instance == null) {
                            ApiData.instance = new ApiData();
                        }
                        ApiData.savePageSearch(history.context, items);
                        history.notifyItemRemoved(index);
                    }
                    default -> {
                        if (ApiData.instance == null) {
                            ApiData.instance = new ApiData();
                        }
                        ApiData.saveCustomSearch(history.context, items);
                        history.notifyItemRemoved(index);
                    }
                }
                // Rebinds every row from the removed index to the end. For example, removing index
                // 2 from six entries leaves five, so rows 2 to 4 are rebound and their listeners
                // get the new positions.
                history.notifyItemRangeChanged(index, items.size() - index);
            }
            default -> {
                AppItemAdapter items = (AppItemAdapter) adapter;
                int index = position;
                Intrinsics.checkNotNullParameter(items, "this$0");
                // If no item is found at this position, the click is ignored.
                AppItem item = items.peek(index);
                if (item != null) {
                    items.onItemClick.invoke(item);
                }
            }
        }
    }
}
