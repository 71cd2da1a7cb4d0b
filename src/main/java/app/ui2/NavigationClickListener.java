/*
 * Routes clicks to one of five handlers by mode, casting the target to the type that mode expects.
 * The handlers open a fixed web page from product details, switch a post list to grid layout,
 * check the radio button in an adapter row, and forward a share click to an optional side-menu
 * listener. Every other mode opens a fixed web page from the title bar.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.vallerel.android.R;

import com.obvomex.baselibrary.custompost.AMSPostListView;
import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import androidx.core.content.ContextCompat;
import app.valvavel.ValvaVelAdapter;
import kotlin.jvm.internal.Intrinsics;
import sidemenu.SideMenuListener;

public final class NavigationClickListener implements View.OnClickListener {
  public final int mode;

  public final Object target;

  public NavigationClickListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case 0:
            ProductDetailsFragment fragment = (ProductDetailsFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // An implicit VIEW intent names no component, so the system chooses which app shows
            // the page. If no app can handle it, startActivity throws ActivityNotFoundException.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.appbuilder.example/"));
            Context requireContext = fragment.requireContext();
            Object lock = ContextCompat.class;
            ContextCompat.startActivity(requireContext, intent, null);
        break;
      case 1:
            AMSPostListView postListView = (AMSPostListView) target;
            int postListState = AMSPostListView.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(postListView, "this$0");
            // The grid flag is set before updateListLayout runs at the end, so the relayout uses
            // grid mode. The list icon is shown unselected and the grid icon selected, each only
            // if that icon exists.
            postListView.gridView = true;
            ImageView icon = postListView.listIcon;
            if (icon != null) {
              icon.setImageDrawable(postListView.getIcon(R.drawable.menu_list_1));
            }

            icon = postListView.gridIcon;
            if (icon != null) {
              icon.setImageDrawable(postListView.getIcon(R.drawable.menu_grid_select));
            }

            Log.i("Base Library", "Inside Grid");
            postListView.updateListLayout();
        break;
      case 2:
            ValvaVelAdapter.MergeAppViewHolder merge_list_radioButton = (ValvaVelAdapter.MergeAppViewHolder) target;
            Intrinsics.checkNotNullParameter(merge_list_radioButton, "$holder");
            // A click only checks the row's radio button; this handler never unchecks it.
            merge_list_radioButton.getRadioButton().setChecked(true);
        break;
      case 3:
            AMSNewSliderMenu ams_new_slider_layout_share_tv1 = (AMSNewSliderMenu) target;
            int sliderMenuState = AMSNewSliderMenu.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(ams_new_slider_layout_share_tv1, "this$0");
            SideMenuListener sideMenuListener = ams_new_slider_layout_share_tv1.listener;
            // If no side-menu listener is attached, the share click is dropped.
            if (sideMenuListener != null) {
              sideMenuListener.onShareClicked();
            }
        break;
      default:
            AMSTitleBar titleBar = (AMSTitleBar) target;
            int titleBarState = AMSTitleBar.$stable;
            Intrinsics.checkNotNullParameter(titleBar, "this$0");
            // The page address carries query parameters that tag the visit as coming from the
            // app's watermark.
            Intent watermarkIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.appbuilder.example/?utm_source=app&utm_medium=watermark"));
            Context context = titleBar.getContext();
            Object contextLock = ContextCompat.class;
            ContextCompat.startActivity(context, watermarkIntent, null);
        break;
    }
  }
}
