package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.obvomex.baselibrary.composeview.AmsComposeView;

import app.vallerel.android.R;

/** A blog category chip in the dashboard's blog-categories section (layout_item_blog_categories). */
public final class ItemBlogCategoriesBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout container;
    public final CardView cvImage;
    public final AmsComposeView acvCategoryBg;
    public final TextView tvCategory;

    /**
     * The root must be a LinearLayout or the cast throws. The child lookups run in field order,
     * and the first missing id is reported.
     */
    private ItemBlogCategoriesBinding(View root) {
        container = (LinearLayout) root;
        cvImage = RequiredViews.find(root, R.id.cv_image);
        acvCategoryBg = RequiredViews.find(root, R.id.acv_category_bg);
        tvCategory = RequiredViews.find(root, R.id.tv_category);
    }

    @Override
    public View getRoot() {
        return container;
    }

    /**
     * The only entry point; the caller inflates the layout itself.
     */
    public static ItemBlogCategoriesBinding bind(View rootView) {
        return new ItemBlogCategoriesBinding(rootView);
    }
}
