package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

/** fragment_apply_coupon: ApplyCouponFragment's code field, status line, apply button and applied coupons. */
public final class ApplyCouponBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final AMSTitleBar titleBar;
  public final EditText etCoupon;
  public final ImageView ivCouponStatus;
  public final TextView tvCouponStatus;
  public final AMSButtonView btnApplyCoupon;
  public final RecyclerView rvCoupons;

  /**
   * Private: instances come only from inflate or bind.
   */
  private ApplyCouponBinding(FrameLayout rootView, AMSTitleBar titleBar, EditText etCoupon, ImageView ivCouponStatus, TextView tvCouponStatus, AMSButtonView btnApplyCoupon, RecyclerView rvCoupons) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etCoupon = etCoupon;
    this.ivCouponStatus = ivCouponStatus;
    this.tvCouponStatus = tvCouponStatus;
    this.btnApplyCoupon = btnApplyCoupon;
    this.rvCoupons = rvCoupons;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ApplyCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to, so root stays this layout. It is
    // added by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_apply_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ApplyCouponBinding bind(View root) {
    // The root must be a FrameLayout. Views are passed in the constructor's parameter order, which
    // must stay in step with it.
    return new ApplyCouponBinding((FrameLayout) root,
        RequiredViews.find(root, R.id.ams_title_bar),
        RequiredViews.find(root, R.id.et_coupon),
        RequiredViews.find(root, R.id.iv_coupon_status),
        RequiredViews.find(root, R.id.tv_coupon_status),
        RequiredViews.find(root, R.id.btn_apply_coupon),
        RequiredViews.find(root, R.id.rv_coupons));
  }
}
