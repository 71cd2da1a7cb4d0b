package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.obvomex.baselibrary.webview.AMSWebView;

/** fragment_payments: PaymentsFragment's title bar (with the payment countdown), redirection line and payment page. */
public final class FragmentPaymentsBinding implements ViewBinding {
  public final RelativeLayout rootView;
  public final AMSTitleBar amsTitleBar;
  public final LinearLayout llRedirection;
  public final TextView tvRedirection;
  public final AMSWebView wvPayments;

  /**
   * No inflate or bind here, so the caller finds and passes each view. Nothing checks them for
   * null, and a missing view only shows once its field is used.
   */
  public FragmentPaymentsBinding(RelativeLayout rootView, AMSTitleBar amsTitleBar, LinearLayout llRedirection, TextView tvRedirection, AMSWebView wvPayments) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.llRedirection = llRedirection;
    this.tvRedirection = tvRedirection;
    this.wvPayments = wvPayments;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
