package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import app.vallerel.android.R;

public final class ActivityAuthBinding extends BaseBinding {
    public static final SparseIntArray VIEW_ID;
    public long dirtyBits = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID = sparseIntArray;
        sparseIntArray.put(R.id.container, 1);
    }

    public ActivityAuthBinding(c_2 dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapViews(root));
    }

    private ActivityAuthBinding(c_2 dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyBits = 1;
        }
        C0();
    }

    // Maps the layout's views before the superclass is constructed; the cast checks the view type
    private static Object[] mapViews(View root) {
        Object[] views = new Object[2];
        ViewDataBinding.B0(root, views, VIEW_ID, true);
        FrameLayout container = (FrameLayout) views[1];
        return views;
    }

    @Override
    public final boolean A0() {
        synchronized (this) {
            if (this.dirtyBits != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void z0() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
    }
}
