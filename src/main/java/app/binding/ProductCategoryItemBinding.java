package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.obvomex.baselibrary.composeview.AmsComposeView;

import app.vallerel.android.R;

/** layout_item_product_categories: one category tile of the dashboard's categories section. */
public final class ProductCategoryItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout clMain;
    /**
     * cv_image must be a MaterialCardView here, a stricter type than the CardView in
     * ItemBlogCategoriesBinding.
     */
    public final MaterialCardView cvImage;
    public final AmsComposeView acvCategoryBg;
    public final ImageView ivProduct;
    public final TextView tvCategory1;
    public final TextView tvCategory2;

    /**
     * The root must be a ConstraintLayout. Both category text views are required ids.
     */
    private ProductCategoryItemBinding(View root) {
        clMain = (ConstraintLayout) root;
        cvImage = RequiredViews.find(root, R.id.cv_image);
        acvCategoryBg = RequiredViews.find(root, R.id.acv_category_bg);
        ivProduct = RequiredViews.find(root, R.id.iv_product);
        tvCategory1 = RequiredViews.find(root, R.id.tv_category_1);
        tvCategory2 = RequiredViews.find(root, R.id.tv_category_2);
    }

    @Override
    public View getRoot() {
        return clMain;
    }

    /**
     * The only entry point; the caller inflates the layout itself.
     */
    public static ProductCategoryItemBinding bind(View rootView) {
        return new ProductCategoryItemBinding(rootView);
    }
}
