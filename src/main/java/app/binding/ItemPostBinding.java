package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.vallerel.android.R;

/** layout_item_post: a blog post as a grid tile or a list row (PostsAdapter shows one of the two). */
public final class ItemPostBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final RelativeLayout rlGrid;
    public final ImageView ivGridPost;
    public final TextView tvGridPostDescription;
    public final TextView tvGridDate;
    public final RelativeLayout rlList;
    public final ImageView ivListPost;
    public final TextView tvListPostDescription;
    public final TextView tvListDate;

    private ItemPostBinding(View view) {
        root = (FrameLayout) view;
        rlGrid = RequiredViews.find(view, R.id.rl_grid);
        ivGridPost = RequiredViews.find(view, R.id.iv_grid_post);
        tvGridPostDescription = RequiredViews.find(view, R.id.tv_grid_post_description);
        tvGridDate = RequiredViews.find(view, R.id.tv_grid_date);
        rlList = RequiredViews.find(view, R.id.rl_list);
        ivListPost = RequiredViews.find(view, R.id.iv_list_post);
        tvListPostDescription = RequiredViews.find(view, R.id.tv_list_post_description);
        tvListDate = RequiredViews.find(view, R.id.tv_list_date);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemPostBinding bind(View view) {
        return new ItemPostBinding(view);
    }
}
