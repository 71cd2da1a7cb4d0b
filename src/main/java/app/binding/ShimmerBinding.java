/*
 * Binds the layout_item_product_detail_photo layout: a ConstraintLayout root holding a content
 * layout, an image view and a shimmer frame. inflate builds the tree, attaches it on request, and
 * delegates to bind.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.vallerel.android.R;

public final class ShimmerBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            ImageView imageView, ShimmerFrameLayout shimmerLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout name differs from the class name, so searching for this binding by layout
        // means looking for layout_item_product_detail_photo.
        View root = inflater.inflate(R.layout.layout_item_product_detail_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShimmerBinding bind(View rootView) {
        // The lookups run in constructor order: content_layout, image_view, shimmer_layout. The
        // root must be a ConstraintLayout for the cast to succeed.
        return new ShimmerBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.content_layout),
                RequiredViews.find(rootView, R.id.image_view),
                RequiredViews.find(rootView, R.id.shimmer_layout));
    }
}
