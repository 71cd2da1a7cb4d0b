/*
 * Maps layout resource ids to data-binding classes for four layouts. A static table turns each
 * resource id into a local id from 1 to 4. getDataBinder looks up that id, checks that the root
 * view's tag equals the expected "layout/<name>_0" string, and builds the matching binding.
 * getLayoutId goes the other way, from tag to resource id. collectDependencies adds the mapper of
 * the base adapters library, so its layouts are resolved too.
 */
package app.vallerel.android;

import app.binding.ActivityAuthBinding;
import app.binding.ActivityHomeBindingImpl;
import app.binding.LayoutItemAppBinding;
import app.binding.SearchBarBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here;
     * each value from 1 to 4 must match a branch in getDataBinder.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_auth, 1);
        sparseIntArray.put(R.layout.activity_home, 2);
        sparseIntArray.put(R.layout.layout_item_app, 3);
        sparseIntArray.put(R.layout.menu_search_list, 4);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For R.layout.activity_home this gives 2, and the tag must then equal
        // "layout/activity_home_0"; a layout not in the table returns null without reading the
        // tag.
        int localId = layoutIds.get(layoutId);
        if (localId > 0) {
            Object tag = view.getTag();
            // A view without a tag throws RuntimeException only when its layout is in the table.
            if (tag != null) {
                if (localId == 1) {
                    if ("layout/activity_auth_0".equals(tag)) {
                        return new ActivityAuthBinding(dataBindingComponent, view);
                    }
                    // A tag that differs from the expected string throws, naming the layout and
                    // quoting the tag that was received.
                    throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
                }
                if (localId == 2) {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                if (localId == 3) {
                    if ("layout/layout_item_app_0".equals(tag)) {
                        return new LayoutItemAppBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_app is invalid. Received: " + tag);
                }
                if (localId == 4) {
                    if ("layout/menu_search_list_0".equals(tag)) {
                        return new SearchBarBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_search_list is invalid. Received: " + tag);
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views.length != 0) {
            if (layoutIds.get(R.layout.activity_auth) > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_auth_0":
                return R.layout.activity_auth;
            case "layout/activity_home_0":
                return R.layout.activity_home;
            case "layout/layout_item_app_0":
                return R.layout.layout_item_app;
            case "layout/menu_search_list_0":
                return R.layout.menu_search_list;
            default:
                return 0;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        // Only id 0 maps to "_all"; every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
