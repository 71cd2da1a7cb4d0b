/*
 * Base for the search bar's data binding: it hands the binding component and root view to
 * ViewDataBinding with zero observed local fields and keeps the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSearchBarBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public AbstractSearchBarBinding(Object c, View v, RelativeLayout rootLayout) {
    super(c, v, 0);
    this.rootLayout = rootLayout;
  }
}
