package app.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameRootBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;

    public FrameRootBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
