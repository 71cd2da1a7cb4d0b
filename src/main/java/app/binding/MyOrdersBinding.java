package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.vallerel.android.R;
import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

/**
 * Binding for R.layout.my_orders. Its child fields can be null; see bind.
 */
public final class MyOrdersBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final AMSTitleBar titleBar;
    public final RecyclerView ordersRecycler;
    public final LinearLayout rlNoOrders;
    public final AMSButtonView homeButton;
    public final ProgressBar progressBar;

    public MyOrdersBinding(RelativeLayout rootView, AMSTitleBar titleBar, RecyclerView ordersRecycler, LinearLayout rlNoOrders, AMSButtonView homeButton, ProgressBar progressBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ordersRecycler = ordersRecycler;
        this.rlNoOrders = rlNoOrders;
        this.homeButton = homeButton;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, then attaches when asked; attachToParent true needs a non-null parent.
     */
    public static MyOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyOrdersBinding bind(View root) {
        // Uses plain findViewById, unlike RequiredViews.find: a missing id leaves the field null
        // instead of throwing, and the root itself can match. A view of the wrong type still
        // throws ClassCastException.
        return new MyOrdersBinding((RelativeLayout) root, (AMSTitleBar) root.findViewById(R.id.title_bar), (RecyclerView) root.findViewById(R.id.orders_recycler), (LinearLayout) root.findViewById(R.id.rl_no_orders), (AMSButtonView) root.findViewById(R.id.home_button), (ProgressBar) root.findViewById(R.id.progress_bar));
    }
}
