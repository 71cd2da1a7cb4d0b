/*
 * Tab click handler for a gallery: it moves the pager to the tab's index and then asks the
 * fragment to mark the same image as selected.
 */
package app.ui2;

import android.view.View;

import app.binding.GalleryBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PageTabClickListener implements View.OnClickListener {
    public final GalleryFragment owner;
    public final int tabIndex;
    public final List list;

    public PageTabClickListener(GalleryFragment owner, int tabIndex, List list) {
        this.owner = owner;
        this.tabIndex = tabIndex;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        GalleryFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List images = this.list;
        Intrinsics.checkNotNullParameter(images, "$list");
        int galleryFlag = GalleryFragment.DEFAULT_FLAG;
        fragment.getBinding().getViewPager().setCurrentItem(this.tabIndex);
        // The stored list must be an ArrayList at runtime, or this cast throws ClassCastException.
        fragment.selectImage(this.tabIndex, (ArrayList) images);
    }
}
