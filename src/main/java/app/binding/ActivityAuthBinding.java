package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.vallerel.android.R;

/**
 * Data binding for the auth activity layout. It declares no variables, so binding only clears the
 * dirty flag.
 */
public final class ActivityAuthBinding extends BaseBinding {
    public static final SparseIntArray VIEW_ID;
    /**
     * Starts at -1 so the binding reports pending work until the constructor sets 1 and a rebind
     * clears it.
     */
    public long dirtyBits = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID = sparseIntArray;
        sparseIntArray.put(R.id.container, 1);
    }

    public ActivityAuthBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapViews(root));
    }

    private ActivityAuthBinding(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyBits = 1;
        }
        requestRebind();
    }

    // Maps the layout's views before the superclass is constructed; the cast checks the view type
    private static Object[] mapViews(View root) {
        // Size 2: index 0 is the root layout and index 1 the container, matching VIEW_ID.
        Object[] views = mapBindings(null, root, 2, null, VIEW_ID);
        FrameLayout container = (FrameLayout) views[1];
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
