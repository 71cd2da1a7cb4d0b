/*
 * Click handler that sends its bound position and the whole list to an image callback, so the
 * receiver can tell which entry was tapped.
 */
package adapters;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ImageClickListener implements View.OnClickListener {
    public final Function2 onImageClicked;
    public final int position;
    public final ArrayList list;

    public ImageClickListener(Function2 callback, int i, ArrayList arrayList) {
        this.onImageClicked = callback;
        this.position = i;
        this.list = arrayList;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function2 callback = this.onImageClicked;
        int i = this.position;
        ArrayList arrayList = this.list;
        Intrinsics.checkNotNullParameter(callback, "$onImageClicked");
        Intrinsics.checkNotNullParameter(arrayList, "$list");
        // The position is boxed and sent first, followed by the same list reference the listener
        // was built with.
        callback.invoke(Integer.valueOf(i), arrayList);
    }
}
