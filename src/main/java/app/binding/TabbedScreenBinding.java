/*
 * Binds the product detail screen. The only way in is inflate, which builds
 * fragment_product_details, attaches it on request, and passes the root to the private
 * constructor. The constructor fills every field from a lookup by id under that root, with each
 * call's result type taken from the field it is assigned to. The bottom toolbar is exposed as a
 * nested ToolbarBinding rather than as a single view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.custompost.AMSPostListView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.tabs.TabLayout;

import app.vallerel.android.R;

/** Product detail (fragment_product_details): gallery pager, price, stock, variations, cart row, descriptions, reviews, related products, and the added-to-cart panel. */
public final class TabbedScreenBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSTitleBar amsTitleBar;
    public final RelativeLayout rlFreePlan;
    public final LinearLayout llAdTop;
    public final LinearLayout llAdBottom;
    public final NestedScrollView nestedScrollView;
    /**
     * viewPager and tabLayout are stored side by side, and nothing here connects them, so any
     * tab-to-page syncing is done by the code that uses this binding.
     */
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final TextView tvProductTitle;
    public final TextView tvOldPrice;
    public final TextView tvNewPrice;
    public final RatingBar rbProduct;
    public final TextView tvReviewCount;
    public final TextView tvQuantity;
    /**
     * This binding sets no adapter or layout manager on the three RecyclerViews (variations,
     * reviews, related products), so they show nothing until a caller configures them.
     */
    public final RecyclerView rvVariations;
    public final LinearLayout llCartCount;
    public final ImageView ivSubtractQuantity;
    /**
     * tvProductQuantity is declared as an EditText, not a TextView, so callers get editable-text
     * methods on it without a cast.
     */
    public final EditText tvProductQuantity;
    public final ImageView ivAddQuantity;
    public final AMSButtonView btnAddCart;
    public final LinearLayout llRewards;
    public final TextView tvRewards;
    public final WebView webShortDescription;
    /**
     * viewVariableDescription, viewLongDescription, viewAdditionalInfo, viewReviews and
     * viewRelatedProducts are plain View fields, so only View methods such as setVisibility are
     * available on them without a cast.
     */
    public final View viewVariableDescription;
    public final WebView webVariableDescription;
    public final View viewLongDescription;
    public final WebView webLongDescription;
    public final View viewAdditionalInfo;
    public final LinearLayout llAdditionalInfo;
    public final LinearLayout llAdditionalInfoContainer;
    public final ConstraintLayout clSku;
    public final TextView tvSkuValue;
    public final View viewReviews;
    public final LinearLayout llReviews;
    public final TextView tvTotalRating;
    public final RatingBar rbProductRating;
    public final TextView tvReviews;
    public final RecyclerView rvReviews;
    public final ConstraintLayout clSeeAllReviews;
    public final LinearLayout llWriteReview;
    public final View viewRelatedProducts;
    public final LinearLayout llRelatedProducts;
    public final RecyclerView rvRelatedProducts;
    public final AMSPostListView productsView;
    public final ImageView ivBack;
    public final ImageView ivCart;
    /**
     * Unlike the other fields, bottomView holds a binding object, not a view. Its own fields give
     * access to the toolbar's children.
     */
    public final ToolbarBinding bottomView;

    /**
     * The constructor is private, so instances come only from inflate. It assigns the fields one
     * by one in declaration order, and each lookup searches only the subtree under root.
     */
    private TabbedScreenBinding(View root) {
        // This cast requires fragment_product_details to have a FrameLayout as its top element.
        this.rootLayout = (FrameLayout) root;
        this.amsTitleBar = RequiredViews.find(root, R.id.ams_title_bar);
        this.rlFreePlan = RequiredViews.find(root, R.id.rl_free_plan);
        this.llAdTop = RequiredViews.find(root, R.id.ll_ad_top);
        this.llAdBottom = RequiredViews.find(root, R.id.ll_ad_bottom);
        this.nestedScrollView = RequiredViews.find(root, R.id.nested_scroll_view);
        this.viewPager = RequiredViews.find(root, R.id.view_pager);
        this.tabLayout = RequiredViews.find(root, R.id.tab_layout);
        this.tvProductTitle = RequiredViews.find(root, R.id.tv_product_title);
        this.tvOldPrice = RequiredViews.find(root, R.id.tv_old_price);
        this.tvNewPrice = RequiredViews.find(root, R.id.tv_new_price);
        this.rbProduct = RequiredViews.find(root, R.id.rb_product);
        this.tvReviewCount = RequiredViews.find(root, R.id.tv_review_count);
        this.tvQuantity = RequiredViews.find(root, R.id.tv_quantity);
        this.rvVariations = RequiredViews.find(root, R.id.rv_variations);
        this.llCartCount = RequiredViews.find(root, R.id.ll_cart_count);
        this.ivSubtractQuantity = RequiredViews.find(root, R.id.iv_subtract_quantity);
        this.tvProductQuantity = RequiredViews.find(root, R.id.tv_product_quantity);
        this.ivAddQuantity = RequiredViews.find(root, R.id.iv_add_quantity);
        this.btnAddCart = RequiredViews.find(root, R.id.btn_add_cart);
        this.llRewards = RequiredViews.find(root, R.id.ll_rewards);
        this.tvRewards = RequiredViews.find(root, R.id.tv_rewards);
        this.webShortDescription = RequiredViews.find(root, R.id.web_short_description);
        this.viewVariableDescription = RequiredViews.find(root, R.id.view_variable_description);
        this.webVariableDescription = RequiredViews.find(root, R.id.web_variable_description);
        this.viewLongDescription = RequiredViews.find(root, R.id.view_long_description);
        this.webLongDescription = RequiredViews.find(root, R.id.web_long_description);
        this.viewAdditionalInfo = RequiredViews.find(root, R.id.view_additional_info);
        this.llAdditionalInfo = RequiredViews.find(root, R.id.ll_additional_info);
        this.llAdditionalInfoContainer = RequiredViews.find(root, R.id.ll_additional_info_container);
        this.clSku = RequiredViews.find(root, R.id.cl_sku);
        this.tvSkuValue = RequiredViews.find(root, R.id.tv_sku_value);
        this.viewReviews = RequiredViews.find(root, R.id.view_reviews);
        this.llReviews = RequiredViews.find(root, R.id.ll_reviews);
        this.tvTotalRating = RequiredViews.find(root, R.id.tv_total_rating);
        this.rbProductRating = RequiredViews.find(root, R.id.rb_product_rating);
        this.tvReviews = RequiredViews.find(root, R.id.tv_reviews);
        this.rvReviews = RequiredViews.find(root, R.id.rv_reviews);
        this.clSeeAllReviews = RequiredViews.find(root, R.id.cl_see_all_reviews);
        this.llWriteReview = RequiredViews.find(root, R.id.ll_write_review);
        this.viewRelatedProducts = RequiredViews.find(root, R.id.view_related_products);
        this.llRelatedProducts = RequiredViews.find(root, R.id.ll_related_products);
        this.rvRelatedProducts = RequiredViews.find(root, R.id.rv_related_products);
        // productsView is declared as an AMSPostListView, separate from rvRelatedProducts, so the
        // screen keeps two related-products holders and a caller may fill either.
        this.productsView = RequiredViews.find(root, R.id.products_view);
        this.ivBack = RequiredViews.find(root, R.id.iv_back);
        this.ivCart = RequiredViews.find(root, R.id.iv_cart);
        // The view found at bottom_view is handed to ToolbarBinding.bind, which builds the nested
        // binding from that included view.
        this.bottomView = ToolbarBinding.bind(RequiredViews.find(root, R.id.bottom_view));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static TabbedScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, and attachment is left to the explicit branch below.
        View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
        // A true flag appends the root to parent, which must then be non-null. A false flag leaves
        // the root detached for the caller to add.
        if (attachToParent) {
            parent.addView(root);
        }
        // The constructor performs every lookup, so all fields are set as soon as this returns.
        return new TabbedScreenBinding(root);
    }
}
