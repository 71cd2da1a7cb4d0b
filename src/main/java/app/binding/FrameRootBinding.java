/*
 * Binds the frame_root layout, whose only bound view is its FrameLayout root. inflate builds the
 * view and optionally attaches it, and bind wraps the root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.vallerel.android.R;

public final class FrameRootBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;

    public FrameRootBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static FrameRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameRootBinding bind(View rootView) {
        // No children are looked up. bind only casts the root, so it accepts any view that is a
        // FrameLayout and throws ClassCastException otherwise.
        return new FrameRootBinding((FrameLayout) rootView);
    }
}
