package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppListBaseBinding extends ViewDataBinding {

  public AppListBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
