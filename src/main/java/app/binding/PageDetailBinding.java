package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obvomex.baselibrary.custompages.AMSPageDetailView;

public final class PageDetailBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSPageDetailView detailView;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public PageDetailBinding(FrameLayout rootLayout, AMSPageDetailView detailView,
            ImageView imageView, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.detailView = detailView;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
