package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.vallerel.android.R;

/**
 * Binding for an app item holding both a list row and a grid cell. It has no variables, so binding
 * only clears the dirty flag.
 */
public final class LayoutItemAppBinding extends AppListBaseBinding {
    public static final SparseIntArray VIEW_ID;
    /**
     * -1 marks everything dirty until the constructor sets 1 and a rebind clears it.
     */
    public long dirtyBits = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID = sparseIntArray;
        // Indices start at 1 because index 0 holds the root layout. mapViews must size its array
        // to the highest index plus one.
        sparseIntArray.put(R.id.cl_list_view, 1);
        VIEW_ID.put(R.id.iv_list_logo, 2);
        VIEW_ID.put(R.id.tv_app_name_list, 3);
        VIEW_ID.put(R.id.tv_app_id, 4);
        VIEW_ID.put(R.id.tv_technology, 5);
        VIEW_ID.put(R.id.cl_grid_view, 6);
        VIEW_ID.put(R.id.iv_grid_logo, 7);
        VIEW_ID.put(R.id.tv_app_name_grid, 8);
    }

    public LayoutItemAppBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapViews(root));
    }

    private LayoutItemAppBinding(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyBits = 1;
        }
        requestRebind();
    }

    // Maps the layout's views before the superclass is constructed; the casts check the view types
    private static Object[] mapViews(View root) {
        // 9 slots: the root plus the eight ids in VIEW_ID.
        Object[] views = mapBindings(null, root, 9, null, VIEW_ID);
        // These casts throw ClassCastException at construction if the layout changes a view's
        // type.
        ConstraintLayout gridView = (ConstraintLayout) views[6];
        ConstraintLayout listView = (ConstraintLayout) views[1];
        ImageView gridLogo = (ImageView) views[7];
        ImageView listLogo = (ImageView) views[2];
        TextView appId = (TextView) views[4];
        TextView appNameGrid = (TextView) views[8];
        TextView appNameList = (TextView) views[3];
        TextView technology = (TextView) views[5];
        return views;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
