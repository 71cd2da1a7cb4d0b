package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.payments.AMSPaymentsComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

/** fragment_payment_method: PaymentMethodFragment's title bar, button, gateways list and progress. */
public final class PaymentMethodBinding implements ViewBinding {
  public final RelativeLayout rootView;
  public final AMSTitleBar titleBar;
  public final AMSButtonView checkoutButton;
  public final AMSPaymentsComposeView paymentMethodsComposeView;
  public final ProgressBar progressBar;

  /**
   * No bind or inflate: the caller passes button, list and progress in this order. Nothing is
   * checked for null.
   */
  public PaymentMethodBinding(RelativeLayout rootView, AMSTitleBar titleBar, AMSButtonView checkoutButton, AMSPaymentsComposeView paymentMethodsComposeView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.checkoutButton = checkoutButton;
    this.paymentMethodsComposeView = paymentMethodsComposeView;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
