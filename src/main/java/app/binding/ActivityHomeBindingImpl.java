package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.vallerel.android.R;

import com.obvomex.baselibrary.bottombar.AMSBottomBarView;
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView;
import com.obvomex.baselibrary.viewFragment.AMSViewFragment;

/**
 * Binding for the home activity's layout. The layout declares no variables, so beyond mapping
 * views it binds nothing.
 */
public final class ActivityHomeBindingImpl extends ActivityHomeBinding {
    public static final SparseIntArray VIEW_ID;
    public long dirtyBits = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID = sparseIntArray;
        // Each id maps to its slot in the views array. Slot 0 is the root, and the casts in the
        // constructor rely on these numbers.
        sparseIntArray.put(R.id.home_container, 1);
        VIEW_ID.put(R.id.ams_bottom_bar, 2);
        VIEW_ID.put(R.id.rel_chat_float, 3);
        VIEW_ID.put(R.id.img_chat_float, 4);
        VIEW_ID.put(R.id.iv_all_apps, 5);
    }

    public ActivityHomeBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapViews(root));
    }

    private ActivityHomeBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root, (AMSBottomBarView) views[2], (AMSViewFragment) views[1], (AMSFloatingView) views[4], (ImageView) views[5], (RelativeLayout) views[3], (ConstraintLayout) views[0]);
        rootLayout.setTag((Object) null);
        // Tagging the root with this binding lets data binding find it again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A nonzero value means a rebind is pending; executeBindings only clears it.
            this.dirtyBits = 1;
        }
        requestRebind();
    }

    // Maps the layout's views before the superclass is constructed
    private static Object[] mapViews(View root) {
        // Six slots: the root plus the five mapped ids.
        Object[] views = mapBindings(null, root, 6, null, VIEW_ID);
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
