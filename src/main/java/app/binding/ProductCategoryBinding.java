package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.obvomex.baselibrary.custompages.AMSCustomCategoryListView;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the category list view under a FrameLayout root.
 */
public final class ProductCategoryBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AMSCustomCategoryListView categoryList;

  public ProductCategoryBinding(FrameLayout rootView,
      AMSCustomCategoryListView categoryList) {
    this.rootView = rootView;
    this.categoryList = categoryList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
