package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.shipping.AMSShippingListComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

/** fragment_shipping_method: ShippingFragment's title bar, shipping methods list, button and progress. */
public final class FragmentShippingMethodBinding implements ViewBinding {
  public final RelativeLayout rootView;
  public final AMSTitleBar titleBar;
  public final AMSButtonView btnCheckout;
  public final ProgressBar progressBar;
  public final AMSShippingListComposeView shippingMethodsComposeView;

  /**
   * No bind or inflate here: the caller supplies each view in this order (title bar, button,
   * progress, list). No null checks are made.
   */
  public FragmentShippingMethodBinding(RelativeLayout rootView, AMSTitleBar titleBar, AMSButtonView btnCheckout, ProgressBar progressBar, AMSShippingListComposeView shippingMethodsComposeView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnCheckout = btnCheckout;
    this.progressBar = progressBar;
    this.shippingMethodsComposeView = shippingMethodsComposeView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
