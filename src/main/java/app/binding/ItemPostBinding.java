package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.vallerel.android.R;

/** A post card of the custom post lists (layout_item_post): a grid card and a list row, one of them shown. */
public final class ItemPostBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept as a plain View, so bind accepts any root type.
     */
    public final View root;
    public final RelativeLayout rlGrid;
    public final ImageView ivGridPost;
    public final TextView tvGridPostDescription;
    public final TextView tvGridDate;
    public final RelativeLayout rlList;
    public final ImageView ivListPost;
    public final TextView tvListPostDescription;
    public final TextView tvListDate;

    /**
     * Grid and list views are both looked up every time, so the layout must contain both sets even
     * though one is shown.
     */
    private ItemPostBinding(View root) {
        this.root = root;
        rlGrid = RequiredViews.find(root, R.id.rl_grid);
        ivGridPost = RequiredViews.find(root, R.id.iv_grid_post);
        tvGridPostDescription = RequiredViews.find(root, R.id.tv_grid_post_description);
        tvGridDate = RequiredViews.find(root, R.id.tv_grid_date);
        rlList = RequiredViews.find(root, R.id.rl_list);
        ivListPost = RequiredViews.find(root, R.id.iv_list_post);
        tvListPostDescription = RequiredViews.find(root, R.id.tv_list_post_description);
        tvListDate = RequiredViews.find(root, R.id.tv_list_date);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemPostBinding bind(View rootView) {
        return new ItemPostBinding(rootView);
    }
}
