package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

import app.vallerel.android.R;

/**
 * Fields come from two paths. bind() looks up the product views and passes them in, and the
 * constructor itself looks up the address views under rootView.
 */
public final class AddressBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AMSButtonView ams;

  public final ConstraintLayout gridLayout;

  public final ConstraintLayout headerLayout;

  public final ImageView imgProduct;

  public final ImageView imgProduct4;

  public final ImageView imgProduct5;

  public final ImageView imgProduct6;

  public final ConstraintLayout listLayout;

  public final ProgressBar progressBar;

  public final AMSTitleBar toolBar;

  public final TextView tvProductDescription;

  public final TextView tvProductDescriptionTwo;

  public final TextView tvProductDescriptionTwo2;

  public final TextView tvProductName;

  public final TextView tvProductName2;

  public final TextView tvProductName3;

  public final TextView tvProductName5;

  public final TextView tvProductName6;


  // The address step's own views, looked up below the root (the title bar and button under their ids above)
  public final AMSTitleBar amsTitleBar;

  public final AMSButtonView amsButton;

  public final LinearLayout clButtonAction;

  public final ConstraintLayout clCreateAccount;

  public final ConstraintLayout clUpdateAccount;

  public final ImageView ivCreateAccount;

  public final ImageView ivUpdateAccount;

  public final ImageView ivCheckbox;

  public final ImageView checkIcon;

  public final ImageView ivEditBilling;

  public final ImageView ivEditShipping;

  public final TextView tvBillingName;

  public final TextView tvBillingCompany;

  public final TextView tvBillingEmail;

  public final TextView tvBillingPhone;

  public final TextView tvBillingAddress;

  public final TextView tvShippingName;

  public final TextView tvShippingCompany;

  public final TextView tvShippingAddress;

  /**
   * Parameters run in a different order from the fields, and many share a type, so swapped
   * arguments still compile. bind() must follow this order.
   */
  public AddressBinding(FrameLayout rootView, AMSButtonView ams,
      AMSTitleBar toolBar, ConstraintLayout listLayout,
      ConstraintLayout gridLayout, ConstraintLayout headerLayout,
      ImageView imgProduct, ImageView imgProduct4,
      ImageView imgProduct5, ImageView imgProduct6,
      ProgressBar progressBar, TextView tvProductName,
      TextView tvProductDescription, TextView tvProductDescriptionTwo,
      TextView tvProductName2, TextView tvProductName3,
      TextView tvProductName5, TextView tvProductName6,
      TextView tvProductDescriptionTwo2) {
    this.rootView = rootView;
    this.ams = ams;
    this.toolBar = toolBar;
    this.listLayout = listLayout;
    this.gridLayout = gridLayout;
    this.headerLayout = headerLayout;
    this.imgProduct = imgProduct;
    this.imgProduct4 = imgProduct4;
    this.imgProduct5 = imgProduct5;
    this.imgProduct6 = imgProduct6;
    this.progressBar = progressBar;
    this.tvProductName = tvProductName;
    this.tvProductDescription = tvProductDescription;
    this.tvProductDescriptionTwo = tvProductDescriptionTwo;
    this.tvProductName2 = tvProductName2;
    this.tvProductName3 = tvProductName3;
    this.tvProductName5 = tvProductName5;
    this.tvProductName6 = tvProductName6;
    this.tvProductDescriptionTwo2 = tvProductDescriptionTwo2;
    // These lookups run on every construction, so a caller passing views directly still needs
    // rootView to hold these ids.
    this.amsTitleBar = RequiredViews.find(rootView, R.id.tool_bar);
    this.amsButton = RequiredViews.find(rootView, R.id.ams);
    this.clButtonAction = RequiredViews.find(rootView, R.id.cl_button_action);
    this.clCreateAccount = RequiredViews.find(rootView, R.id.cl_create_account);
    this.clUpdateAccount = RequiredViews.find(rootView, R.id.cl_update_account);
    this.ivCreateAccount = RequiredViews.find(rootView, R.id.iv_create_account);
    this.ivUpdateAccount = RequiredViews.find(rootView, R.id.iv_update_account);
    // Same id as ivCreateAccount, so both fields hold one view. The same goes for checkIcon and
    // ivUpdateAccount.
    this.ivCheckbox = RequiredViews.find(rootView, R.id.iv_create_account);
    this.checkIcon = RequiredViews.find(rootView, R.id.iv_update_account);
    this.ivEditBilling = RequiredViews.find(rootView, R.id.iv_edit_billing);
    this.ivEditShipping = RequiredViews.find(rootView, R.id.iv_edit_shipping);
    this.tvBillingName = RequiredViews.find(rootView, R.id.tv_billing_name);
    this.tvBillingCompany = RequiredViews.find(rootView, R.id.tv_billing_company);
    this.tvBillingEmail = RequiredViews.find(rootView, R.id.tv_billing_email);
    this.tvBillingPhone = RequiredViews.find(rootView, R.id.tv_billing_phone);
    this.tvBillingAddress = RequiredViews.find(rootView, R.id.tv_billing_address);
    this.tvShippingName = RequiredViews.find(rootView, R.id.tv_shipping_name);
    this.tvShippingCompany = RequiredViews.find(rootView, R.id.tv_shipping_company);
    this.tvShippingAddress = RequiredViews.find(rootView, R.id.tv_shipping_address);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

    public static AddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root gets layout params from parent, then adds it only
        // when asked.
        View root = inflater.inflate(R.layout.address, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddressBinding bind(View rootView) {
        // The root must be a FrameLayout or the cast throws ClassCastException.
        return new AddressBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.ams),
                RequiredViews.find(rootView, R.id.tool_bar),
                RequiredViews.find(rootView, R.id.list_layout),
                RequiredViews.find(rootView, R.id.grid_layout),
                RequiredViews.find(rootView, R.id.header_layout),
                RequiredViews.find(rootView, R.id.img_product),
                RequiredViews.find(rootView, R.id.img_product4),
                RequiredViews.find(rootView, R.id.img_product5),
                RequiredViews.find(rootView, R.id.img_product6),
                RequiredViews.find(rootView, R.id.progress_bar),
                RequiredViews.find(rootView, R.id.tv_product_name),
                RequiredViews.find(rootView, R.id.tv_product_description),
                RequiredViews.find(rootView, R.id.tv_product_description_two),
                RequiredViews.find(rootView, R.id.tv_product_name2),
                RequiredViews.find(rootView, R.id.tv_product_name3),
                RequiredViews.find(rootView, R.id.tv_product_name5),
                RequiredViews.find(rootView, R.id.tv_product_name6),
                RequiredViews.find(rootView, R.id.tv_product_description_two2));
    }
}
