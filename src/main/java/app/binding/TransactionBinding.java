package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.button.AMSButtonView;

/** fragment_transaction: TransactionResultFragment's status image, label, message and its two ways on. */
public final class TransactionBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final AMSButtonView btnAction;
  public final ImageView ivTransactionStatus;
  public final TextView tvHome;
  public final TextView tvMessage;
  public final TextView tvTransactionLabel;

  /**
   * Nothing here looks up or checks the views: the caller passes the layout's views itself, and a
   * null passed in stays null in the public final field.
   */
  public TransactionBinding(FrameLayout rootView, AMSButtonView btnAction, ImageView ivTransactionStatus, TextView tvHome, TextView tvMessage, TextView tvTransactionLabel) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivTransactionStatus = ivTransactionStatus;
    this.tvHome = tvHome;
    this.tvMessage = tvMessage;
    this.tvTransactionLabel = tvTransactionLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
