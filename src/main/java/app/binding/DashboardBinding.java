package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

/** The Home dashboard (fragment_home): the sections are added to llContainer, social icons below them. */
public final class DashboardBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final AMSTitleBar titleBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final LinearLayout llContainer;
    public final ImageView ivTimeout;
    /**
     * Holds one icon per network listed below.
     */
    public final LinearLayout llSocialIcons;
    public final ImageView ivFacebook;
    public final ImageView ivGoogle;
    public final ImageView ivLinkedin;
    public final ImageView ivInstagram;
    public final ImageView ivTwitter;
    public final ImageView ivPinterest;
    public final ImageView ivYoutube;
    public final ImageView ivTumblr;
    /**
     * Ad containers at the top and bottom of the dashboard.
     */
    public final LinearLayout llAdTop;
    public final LinearLayout llAdBottom;

    /**
     * The root is cast to LinearLayout, so bind needs the layout's top view. Every other view is
     * looked up under it by id.
     */
    private DashboardBinding(View root) {
        rootLayout = (LinearLayout) root;
        titleBar = RequiredViews.find(root, R.id.title_bar);
        swipeRefresh = RequiredViews.find(root, R.id.swipe_refresh);
        shimmerViewContainer = RequiredViews.find(root, R.id.shimmer_view_container);
        llContainer = RequiredViews.find(root, R.id.ll_container);
        ivTimeout = RequiredViews.find(root, R.id.iv_timeout);
        llSocialIcons = RequiredViews.find(root, R.id.ll_social_icons);
        ivFacebook = RequiredViews.find(root, R.id.iv_facebook);
        ivGoogle = RequiredViews.find(root, R.id.iv_google);
        ivLinkedin = RequiredViews.find(root, R.id.iv_linkedin);
        ivInstagram = RequiredViews.find(root, R.id.iv_instagram);
        ivTwitter = RequiredViews.find(root, R.id.iv_twitter);
        ivPinterest = RequiredViews.find(root, R.id.iv_pinterest);
        ivYoutube = RequiredViews.find(root, R.id.iv_youtube);
        ivTumblr = RequiredViews.find(root, R.id.iv_tumblr);
        llAdTop = RequiredViews.find(root, R.id.ll_ad_top);
        llAdBottom = RequiredViews.find(root, R.id.ll_ad_bottom);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for its layout params without attaching. The root is added
        // by hand only when asked.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated fragment_home root.
     */
    public static DashboardBinding bind(View rootView) {
        return new DashboardBinding(rootView);
    }
}
