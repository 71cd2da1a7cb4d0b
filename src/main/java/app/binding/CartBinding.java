package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

/** fragment_cart: CartFragment's items, discount/tax/total rows, checkout, and the empty cart with recent products. */
public final class CartBinding implements ViewBinding {
  /**
   * One field per view of fragment_cart, each set once in the constructor.
   */
  public final FrameLayout rootView;
  public final AMSTitleBar amsTitleBar;
  /**
   * llAdTop and llAdBottom are the two ad containers.
   */
  public final LinearLayout llAdTop;
  public final NestedScrollView nestedScrollView;
  /**
   * rvCartProducts lists the cart's items. rvRecentProducts further down lists recent products for
   * the empty cart.
   */
  public final RecyclerView rvCartProducts;
  public final CardView cvApplyCoupon;
  public final CardView cvRedeemRewards;
  public final TextView tvSubtotalAmount;
  public final TextView tvCouponHeading;
  public final TextView tvCouponDiscountAmount;
  public final ImageView ivCouponDiscount;
  public final TextView tvRewardsHeading;
  public final TextView tvRewardsAmount;
  public final ImageView ivRewardsCancel;
  public final TextView tvCartTaxHead;
  public final TextView tvCartTaxAmount;
  public final TextView tvTotalAmount;
  public final TextView tvRewardPoints;
  public final AMSButtonView btnCheckout;
  /**
   * rlEmptyCart, btnShopNow and the recent products make up the empty-cart state.
   */
  public final RelativeLayout rlEmptyCart;
  public final AMSButtonView btnShopNow;
  public final TextView tvRecentProducts;
  public final RecyclerView rvRecentProducts;
  public final LinearLayout llAdBottom;

  /**
   * Private: made only by bind, which passes views in this exact parameter order.
   * RequiredViews.find takes its type from the parameter it fills, so two views of the same type
   * swapped here would still compile.
   */
  private CartBinding(FrameLayout rootView, AMSTitleBar amsTitleBar, LinearLayout llAdTop, NestedScrollView nestedScrollView, RecyclerView rvCartProducts, CardView cvApplyCoupon, CardView cvRedeemRewards, TextView tvSubtotalAmount, TextView tvCouponHeading, TextView tvCouponDiscountAmount, ImageView ivCouponDiscount, TextView tvRewardsHeading, TextView tvRewardsAmount, ImageView ivRewardsCancel, TextView tvCartTaxHead, TextView tvCartTaxAmount, TextView tvTotalAmount, TextView tvRewardPoints, AMSButtonView btnCheckout, RelativeLayout rlEmptyCart, AMSButtonView btnShopNow, TextView tvRecentProducts, RecyclerView rvRecentProducts, LinearLayout llAdBottom) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.llAdTop = llAdTop;
    this.nestedScrollView = nestedScrollView;
    this.rvCartProducts = rvCartProducts;
    this.cvApplyCoupon = cvApplyCoupon;
    this.cvRedeemRewards = cvRedeemRewards;
    this.tvSubtotalAmount = tvSubtotalAmount;
    this.tvCouponHeading = tvCouponHeading;
    this.tvCouponDiscountAmount = tvCouponDiscountAmount;
    this.ivCouponDiscount = ivCouponDiscount;
    this.tvRewardsHeading = tvRewardsHeading;
    this.tvRewardsAmount = tvRewardsAmount;
    this.ivRewardsCancel = ivRewardsCancel;
    this.tvCartTaxHead = tvCartTaxHead;
    this.tvCartTaxAmount = tvCartTaxAmount;
    this.tvTotalAmount = tvTotalAmount;
    this.tvRewardPoints = tvRewardPoints;
    this.btnCheckout = btnCheckout;
    this.rlEmptyCart = rlEmptyCart;
    this.btnShopNow = btnShopNow;
    this.tvRecentProducts = tvRecentProducts;
    this.rvRecentProducts = rvRecentProducts;
    this.llAdBottom = llAdBottom;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but never attached by the inflater, so the
    // root stays this layout.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CartBinding bind(View root) {
    // The root must be a FrameLayout. The ids follow the constructor's order, from ams_title_bar
    // for amsTitleBar through ll_ad_bottom for llAdBottom.
    return new CartBinding((FrameLayout) root,
        RequiredViews.find(root, R.id.ams_title_bar),
        RequiredViews.find(root, R.id.ll_ad_top),
        RequiredViews.find(root, R.id.nested_scroll_view),
        RequiredViews.find(root, R.id.rv_cart_products),
        RequiredViews.find(root, R.id.cv_apply_coupon),
        RequiredViews.find(root, R.id.cv_redeem_rewards),
        RequiredViews.find(root, R.id.tv_subtotal_amount),
        RequiredViews.find(root, R.id.tv_coupon_heading),
        RequiredViews.find(root, R.id.tv_coupon_discount_amount),
        RequiredViews.find(root, R.id.iv_coupon_discount),
        RequiredViews.find(root, R.id.tv_rewards_heading),
        RequiredViews.find(root, R.id.tv_rewards_amount),
        RequiredViews.find(root, R.id.iv_rewards_cancel),
        RequiredViews.find(root, R.id.tv_cart_tax_head),
        RequiredViews.find(root, R.id.tv_cart_tax_amount),
        RequiredViews.find(root, R.id.tv_total_amount),
        RequiredViews.find(root, R.id.tv_reward_points),
        RequiredViews.find(root, R.id.btn_checkout),
        RequiredViews.find(root, R.id.rl_empty_cart),
        RequiredViews.find(root, R.id.btn_shop_now),
        RequiredViews.find(root, R.id.tv_recent_products),
        RequiredViews.find(root, R.id.rv_recent_products),
        RequiredViews.find(root, R.id.ll_ad_bottom));
  }
}
