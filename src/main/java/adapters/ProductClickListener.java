/*
 * Click handler that sends a product's id and name, both as strings, to a two-argument selection
 * callback.
 */
package adapters;

import android.view.View;

import app.vallerel.android.network.models.asyncDashboard.Value;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ProductClickListener implements View.OnClickListener {
    public final Function2 onProductSelected;
    public final Value product;

    public ProductClickListener(Function2 callback, Value value) {
        this.onProductSelected = callback;
        this.product = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function2 callback = this.onProductSelected;
        Value value = this.product;
        Intrinsics.checkNotNullParameter(callback, "$onProductSelected");
        Intrinsics.checkNotNullParameter(value, "$product");
        // String.valueOf turns the id into text and a null name becomes an empty string, so a
        // product with id 15 and no name is reported as ("15", "").
        String valueOf = String.valueOf(value.getId());
        String name = value.getName();
        if (name == null) {
            name = "";
        }
        callback.invoke(valueOf, name);
    }
}
