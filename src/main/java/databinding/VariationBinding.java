package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

/** The option picker of a product attribute (fragment_variation_selection): title bar and the option list. */
public final class VariationBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final RecyclerView recyclerTwo;
    public final AMSTitleBar titleBar;

    /**
     * There is no inflate here. The caller passes views it has already found, and getRoot returns
     * rootLayout.
     */
    public VariationBinding(FrameLayout rootLayout, RecyclerView recyclerTwo, AMSTitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.recyclerTwo = recyclerTwo;
        this.titleBar = titleBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
