package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AMSTitleBar toolBar;

  public final RecyclerView viewList;

  /**
   * viewList comes before toolBar here, the reverse of the field order.
   */
  public RecyclerBinding(FrameLayout rootView, RecyclerView viewList,
      AMSTitleBar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.viewList = viewList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
