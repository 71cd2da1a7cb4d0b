package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvomex.baselibrary.bottombar.AMSBottomBarView;
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView;
import com.obvomex.baselibrary.viewFragment.AMSViewFragment;

/**
 * Abstract holder for the home activity's views. Each field is set once in the constructor and
 * never reassigned.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  public final AMSBottomBarView bottomBar;

  public final AMSViewFragment fragmentContainer;

  public final AMSFloatingView imgChatFloat;

  public final ImageView ivAllApps;

  public final RelativeLayout relChatFloat;

  public final ConstraintLayout rootLayout;

  static {
    DEFAULT_STATE = 0;
  }

  public ActivityHomeBinding(Object _bindingComponent, View _root,
      AMSBottomBarView bottomBar, AMSViewFragment fragmentContainer, AMSFloatingView imgChatFloat,
      ImageView ivAllApps, RelativeLayout relChatFloat, ConstraintLayout rootLayout) {
    // The 0 is the local field count, so this binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.bottomBar = bottomBar;
    this.fragmentContainer = fragmentContainer;
    this.imgChatFloat = imgChatFloat;
    this.ivAllApps = ivAllApps;
    this.relChatFloat = relChatFloat;
    this.rootLayout = rootLayout;
  }
}
