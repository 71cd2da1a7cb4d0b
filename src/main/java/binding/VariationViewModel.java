package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The binding of layout_item_page (a page row of the dashboard's pages section), under the name PagesAdapter uses. */
public final class VariationViewModel implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layout;
    public final TextView pageName;

    /**
     * getRoot hands back root; the constructor keeps all three views as passed and fills nothing
     * itself.
     */
    public VariationViewModel(LinearLayout root, LinearLayout layout, TextView pageName) {
        this.root = root;
        this.layout = layout;
        this.pageName = pageName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
