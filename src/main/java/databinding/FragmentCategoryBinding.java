package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvomex.baselibrary.custompages.AMSCustomPageListView;

import app.vallerel.android.R;

/** The blog categories screen (fragment_category): the category list view and the timeout image over it. */
public final class FragmentCategoryBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AMSCustomPageListView amsPageListView;
    public final ImageView ivTimeout;

    public FragmentCategoryBinding(FrameLayout rootView, AMSCustomPageListView amsPageListView, ImageView ivTimeout) {
        this.rootView = rootView;
        this.amsPageListView = amsPageListView;
        this.ivTimeout = ivTimeout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root, not parent, is returned. parent still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        AMSCustomPageListView listView = ViewBindings.findChildViewById(root, R.id.ams_page_list_view);
        ImageView timeout = ViewBindings.findChildViewById(root, R.id.iv_timeout);
        // Both views are required. When both are missing, the error names the list view, because
        // it is checked first.
        if (listView == null || timeout == null) {
            int id = listView == null ? R.id.ams_page_list_view : R.id.iv_timeout;
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast holds only while fragment_category's root is a FrameLayout.
        return new FragmentCategoryBinding((FrameLayout) root, listView, timeout);
    }
}
