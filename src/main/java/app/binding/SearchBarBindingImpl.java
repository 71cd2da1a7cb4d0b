/*
 * Data-binding implementation of the search bar with no variables. It maps the layout's views into
 * slots, registers itself under the root's dataBinding tag, and tracks one dirty flag that
 * invalidateAll sets and executeBindings clears. Slot 0 holds the root, and slots 1 to 3 hold the
 * ids listed in viewIdIndex.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SearchBarBindingImpl extends AbstractSearchBarBinding {
  public static final SparseIntArray viewIdIndex = new SparseIntArray();
  /**
   * The field starts at -1, with every bit set, and the constructor resets it to 1. Any nonzero
   * value means a rebind is pending.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdIndex.put(app.vallerel.android.R.id.iv_search_left, 1);
    viewIdIndex.put(app.vallerel.android.R.id.tv_search, 2);
    viewIdIndex.put(app.vallerel.android.R.id.iv_search_end, 3);
  }

  public SearchBarBindingImpl(DataBindingComponent bindingComponent, View _root) {
    // Chaining through this(...) runs the static mapViews before the super constructor, which
    // needs res[0] as the root.
    this(bindingComponent, _root, mapViews(_root));
  }

  private SearchBarBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] res) {
    super(bindingComponent, _root, (RelativeLayout) res[0]);
    rootLayout.setTag(null);
    // This tag lets the data binding library find this binding again from the root view.
    _root.setTag(app.vallerel.android.R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  // Fills the view slots of this layout, indexed as in viewIdIndex, before the super call needs them
  private static Object[] mapViews(View root) {
    Object[] res = mapBindings(null, root, 4, null, viewIdIndex);
    ImageView searchEndIcon = (ImageView) res[3];
    ImageView searchLeftIcon = (ImageView) res[1];
    TextView searchText = (TextView) res[2];
    return res;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // The layout has no expressions to evaluate, so executing bindings only clears the flag that
      // hasPendingBindings reports.
      dirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false signals that this layout accepts no variable id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
