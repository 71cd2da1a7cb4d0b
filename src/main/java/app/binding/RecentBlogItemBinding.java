package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.obvomex.baselibrary.composeview.AmsComposeView;

import app.vallerel.android.R;

/** A post in the dashboard's recent-blogs row (item_recent_blog). */
public final class RecentBlogItemBinding implements androidx.viewbinding.ViewBinding {
    public final CardView cvRecentBlog;
    public final AmsComposeView compView;
    public final ImageView ivRecentBlog;
    public final TextView tvRecentBlogTitle;
    public final TextView tvRecentBlogDate;

    /**
     * The root must be a CardView or the cast throws. Every child id is required.
     */
    private RecentBlogItemBinding(View root) {
        cvRecentBlog = (CardView) root;
        compView = RequiredViews.find(root, R.id.comp_view);
        ivRecentBlog = RequiredViews.find(root, R.id.iv_recent_blog);
        tvRecentBlogTitle = RequiredViews.find(root, R.id.tv_recent_blog_title);
        tvRecentBlogDate = RequiredViews.find(root, R.id.tv_recent_blog_date);
    }

    @Override
    public View getRoot() {
        return cvRecentBlog;
    }

    /**
     * There is no bind, so this is the only way to build the binding. Attaching needs a non-null
     * parent.
     */
    public static RecentBlogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recent_blog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RecentBlogItemBinding(root);
    }
}
