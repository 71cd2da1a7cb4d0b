package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

/** fragment_redeem_rewards: RedeemRewardsFragment's balance, points field, status line and redeem button. */
public final class FragmentRedeemRewardsBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final AMSTitleBar amsTitleBar;
  public final TextView tvRewardPoints;
  public final TextView tvMinimumPoints;
  /**
   * et_coupon must be an EditText or a subclass; any other view type fails with ClassCastException
   * in bind.
   */
  public final EditText etCoupon;
  public final ImageView ivCouponStatus;
  public final TextView tvCouponStatus;
  public final AMSButtonView btnRedeemRewards;
  public final ProgressBar progressBar;

  /**
   * Private: built only through inflate or bind, which require every id. Three TextViews sit among
   * the parameters, so their argument order in bind must match.
   */
  private FragmentRedeemRewardsBinding(FrameLayout rootView, AMSTitleBar amsTitleBar, TextView tvRewardPoints, TextView tvMinimumPoints, EditText etCoupon, ImageView ivCouponStatus, TextView tvCouponStatus, AMSButtonView btnRedeemRewards, ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.tvRewardPoints = tvRewardPoints;
    this.tvMinimumPoints = tvMinimumPoints;
    this.etCoupon = etCoupon;
    this.ivCouponStatus = ivCouponStatus;
    this.tvCouponStatus = tvCouponStatus;
    this.btnRedeemRewards = btnRedeemRewards;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, then adds the view when attachToParent is set; that path needs a non-null
   * parent.
   */
  public static FragmentRedeemRewardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_redeem_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout. A missing id throws from RequiredViews.find naming the id, and
   * the first missing one stops the rest.
   */
  public static FragmentRedeemRewardsBinding bind(View root) {
    return new FragmentRedeemRewardsBinding((FrameLayout) root,
        RequiredViews.find(root, R.id.ams_title_bar),
        RequiredViews.find(root, R.id.tv_reward_points),
        RequiredViews.find(root, R.id.tv_minimum_points),
        RequiredViews.find(root, R.id.et_coupon),
        RequiredViews.find(root, R.id.iv_coupon_status),
        RequiredViews.find(root, R.id.tv_coupon_status),
        RequiredViews.find(root, R.id.btn_redeem_rewards),
        RequiredViews.find(root, R.id.progress_bar));
  }
}
