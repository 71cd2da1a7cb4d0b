package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.vallerel.android.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

/**
 * Binding for R.layout.order_details. Its child fields can be null; see bind.
 */
public final class OrderDetailsBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final AMSTitleBar titleBar;
    public final TextView tvOrderIdNumber;
    public final TextView tvPaymentStatusText;
    public final TextView tvDateText;
    public final TextView tvPaymentMethodText;
    public final RecyclerView rvProductDetails;
    public final TextView tvBillingDetailsText;
    public final TextView tvShippingDetailsText;
    public final LinearLayout rlOrderNote;
    public final TextView tvOrderNotesText;
    public final TextView tvSubtotalAmount;
    public final TextView tvDiscountAmount;
    public final TextView tvShippingAmount;
    public final TextView tvTaxAmount;
    public final TextView tvTotalAmount;

    /**
     * Thirteen of these parameters are TextViews, so swapping two arguments in bind still compiles
     * and shows a value in the wrong row.
     */
    public OrderDetailsBinding(LinearLayout rootView, AMSTitleBar titleBar, TextView tvOrderIdNumber, TextView tvPaymentStatusText, TextView tvDateText, TextView tvPaymentMethodText, RecyclerView rvProductDetails, TextView tvBillingDetailsText, TextView tvShippingDetailsText, LinearLayout rlOrderNote, TextView tvOrderNotesText, TextView tvSubtotalAmount, TextView tvDiscountAmount, TextView tvShippingAmount, TextView tvTaxAmount, TextView tvTotalAmount) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvOrderIdNumber = tvOrderIdNumber;
        this.tvPaymentStatusText = tvPaymentStatusText;
        this.tvDateText = tvDateText;
        this.tvPaymentMethodText = tvPaymentMethodText;
        this.rvProductDetails = rvProductDetails;
        this.tvBillingDetailsText = tvBillingDetailsText;
        this.tvShippingDetailsText = tvShippingDetailsText;
        this.rlOrderNote = rlOrderNote;
        this.tvOrderNotesText = tvOrderNotesText;
        this.tvSubtotalAmount = tvSubtotalAmount;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvShippingAmount = tvShippingAmount;
        this.tvTaxAmount = tvTaxAmount;
        this.tvTotalAmount = tvTotalAmount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, then adds the view when asked; attachToParent true with a null parent
     * throws.
     */
    public static OrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderDetailsBinding bind(View root) {
        // Plain findViewById with casts: a missing id yields a null field rather than an error,
        // and a view of another type throws ClassCastException. The argument order must match the
        // constructor.
        return new OrderDetailsBinding((LinearLayout) root, (AMSTitleBar) root.findViewById(R.id.title_bar), (TextView) root.findViewById(R.id.tv_order_id_number), (TextView) root.findViewById(R.id.tv_payment_status_text), (TextView) root.findViewById(R.id.tv_date_text), (TextView) root.findViewById(R.id.tv_payment_method_text), (RecyclerView) root.findViewById(R.id.rv_product_details), (TextView) root.findViewById(R.id.tv_billing_details_text), (TextView) root.findViewById(R.id.tv_shipping_details_text), (LinearLayout) root.findViewById(R.id.rl_order_note), (TextView) root.findViewById(R.id.tv_order_notes_text), (TextView) root.findViewById(R.id.tv_subtotal_amount), (TextView) root.findViewById(R.id.tv_discount_amount), (TextView) root.findViewById(R.id.tv_shipping_amount), (TextView) root.findViewById(R.id.tv_tax_amount), (TextView) root.findViewById(R.id.tv_total_amount));
    }
}
