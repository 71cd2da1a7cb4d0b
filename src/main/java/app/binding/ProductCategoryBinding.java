package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.obvomex.baselibrary.custompages.AMSCustomCategoryListView;

import androidx.viewbinding.ViewBinding;

public final class ProductCategoryBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AMSCustomCategoryListView homeCategory;

  public ProductCategoryBinding(FrameLayout rootView,
      AMSCustomCategoryListView homeCategory) {
    this.rootView = rootView;
    this.homeCategory = homeCategory;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
