/*
 * Click handler with two actions selected by kind. Kind 0 passes a post item to a callback. Any
 * other kind forwards a container's click to an add-to-cart image held in a Kotlin Ref.ObjectRef.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.vallerel.android.network.models.postsData.PostsDataItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PostOrCartClickListener implements View.OnClickListener {
    public final int kind;
    public final Object onPostSelected;
    public final Object postData;

    public PostOrCartClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.onPostSelected = obj;
        this.postData = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.postData;
        Object obj2 = this.onPostSelected;
        switch (this.kind) {
            case 0:
                Function1 dataInputCallback = (Function1) obj2;
                PostsDataItem postsDataItem = (PostsDataItem) obj;
                // Only the callback is null-checked, so the post item may reach it as null.
                Intrinsics.checkNotNullParameter(dataInputCallback, "$onPostSelected");
                dataInputCallback.invoke(postsDataItem);
                return;
            default:
                // The image is read from the ref's element when the click happens, so the view the
                // ref holds at that moment is used, not the one present when the listener was
                // built.
                Ref.ObjectRef addToCart = (Ref.ObjectRef) obj2;
                RelativeLayout relativeLayout = (RelativeLayout) obj;
                Intrinsics.checkNotNullParameter(addToCart, "$addToCart");
                // A visible image (0 is View.VISIBLE) is clicked programmatically. Otherwise the
                // container is disabled, so further taps on it do nothing.
                if (((ImageView) addToCart.element).getVisibility() == 0) {
                    ((ImageView) addToCart.element).performClick();
                    return;
                } else {
                    relativeLayout.setEnabled(false);
                    return;
                }
        }
    }
}
