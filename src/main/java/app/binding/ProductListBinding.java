package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;

import com.obvomex.baselibrary.custompost.AMSProductListComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class ProductListBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final AMSProductListComposeView postsListComposeView;
    public final ComposeView cvProductList;
    public final ProgressBar progressBar;
    public final AMSTitleBar titleBarPosts;

    /**
     * The list view comes first and the title bar last. Nothing checks the arguments for null.
     */
    public ProductListBinding(RelativeLayout rootView, AMSProductListComposeView postsListComposeView,
            ComposeView cvProductList, ProgressBar progressBar, AMSTitleBar titleBarPosts) {
        this.rootView = rootView;
        this.postsListComposeView = postsListComposeView;
        this.cvProductList = cvProductList;
        this.progressBar = progressBar;
        this.titleBarPosts = titleBarPosts;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
