package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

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
}
