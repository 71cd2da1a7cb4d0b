package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.composeview.AmsComposeView;

import app.vallerel.android.R;

/** layout_item_blog_categories_columns_1: one blog category row of the dashboard's one-column blog categories. */
public final class BlogCategoryItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout clMain;
    public final CardView cvImage;
    public final AmsComposeView acvCategoryBg;
    public final TextView tvCategory;

    /**
     * Casts the root itself, so bind must get the row's top view, a ConstraintLayout, not a
     * parent.
     */
    private BlogCategoryItemBinding(View root) {
        clMain = (ConstraintLayout) root;
        cvImage = RequiredViews.find(root, R.id.cv_image);
        acvCategoryBg = RequiredViews.find(root, R.id.acv_category_bg);
        tvCategory = RequiredViews.find(root, R.id.tv_category);
    }

    @Override
    public View getRoot() {
        return clMain;
    }

    /**
     * There is no inflate here: the caller inflates the row and passes its root.
     */
    public static BlogCategoryItemBinding bind(View rootView) {
        return new BlogCategoryItemBinding(rootView);
    }
}
