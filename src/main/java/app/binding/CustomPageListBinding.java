package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.custompages.AMSCustomPageListView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a custom page list view and a background image under a ConstraintLayout root.
 */
public final class CustomPageListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView bgImg;

    public final AMSCustomPageListView customPageListView;

    /**
     * The list view precedes bgImg here, the reverse of the field order.
     */
    public CustomPageListBinding(ConstraintLayout rootView, AMSCustomPageListView customPageListView, ImageView bgImg) {
        this.rootView = rootView;
        this.customPageListView = customPageListView;
        this.bgImg = bgImg;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
