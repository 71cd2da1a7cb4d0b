package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.button.AMSButtonView;

import app.vallerel.android.R;

/** The added-to-cart panel product detail slides up (layout_added_to_cart): close and "view cart". */
public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final ConstraintLayout clMain;
    public final ImageView ivClose;
    public final AMSButtonView btnContinue;

    /**
     * Private: instances come only from bind, so every field is set once here and never
     * reassigned.
     */
    private ToolbarBinding(FrameLayout root) {
        this.rootLayout = root;
        this.clMain = RequiredViews.find(root, R.id.cl_main);
        this.ivClose = RequiredViews.find(root, R.id.iv_close);
        this.btnContinue = RequiredViews.find(root, R.id.btn_continue);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ToolbarBinding bind(View root) {
        // The cast needs the layout's root to be a FrameLayout; any other view type throws
        // ClassCastException before any lookup runs.
        return new ToolbarBinding((FrameLayout) root);
    }
}
