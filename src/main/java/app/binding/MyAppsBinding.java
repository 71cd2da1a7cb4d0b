package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.myapp.AMSMyAppsView;

import androidx.viewbinding.ViewBinding;

import app.vallerel.android.R;

/**
 * Binding for the my-apps screen, with one view under a ConstraintLayout root.
 */
public final class MyAppsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AMSMyAppsView myAppsView;

  public MyAppsBinding(ConstraintLayout rootView,
      AMSMyAppsView myAppsView) {
    this.rootView = rootView;
    this.myAppsView = myAppsView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

    public static MyAppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyAppsBinding bind(View rootView) {
        // The apps view is looked up under R.id.master_layout, not an id named after it. The root
        // must be a ConstraintLayout.
        return new MyAppsBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.master_layout));
    }
}
