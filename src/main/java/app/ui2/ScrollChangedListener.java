/*
 * Reacts to scroll changes on two screens, chosen by mode. Mode 0, on the product details screen,
 * hides the title bar title while the back icon is on screen. Otherwise it restores a title with
 * back and cart buttons. Any other mode lets a web view's swipe-to-refresh start only when the
 * page is at its top. The target must match the mode or the cast throws.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.obvomex.baselibrary.webview.AMSWebView;

import app.binding.TabbedScreenBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final public class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    final public int mode;
    final public Object target;

    public ScrollChangedListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {

        switch (mode) {
            case 0x0:
                ProductDetailsFragment productDetailsFragment = (ProductDetailsFragment) target;
                Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");
                // the title bar is hidden while the icon is visible inside the scroll container
                Rect rect = new Rect();
                productDetailsFragment.getBinding().nestedScrollView.getHitRect(rect);
                if (productDetailsFragment.getBinding().ivBack.getLocalVisibleRect(rect)) {
                    productDetailsFragment.getBinding().amsTitleBar.setTitleVisibility(View.GONE);
                } else {
                    // The title bar is set up again on every scroll event while the icon is off
                    // screen. Each time, the right side is reset to a single cart button.
                    AMSTitleBar aMSTitleBar = productDetailsFragment.getBinding().amsTitleBar;
                    aMSTitleBar.setTitleVisibility(View.VISIBLE);
                    aMSTitleBar.setLeftButton(AMSTitleBar.LeftButton.BACK);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(AMSTitleBar.RightButton.CART);
                    aMSTitleBar.setRightButton(arrayList);
                }
                return;
            default:

                AMSWebView aMSWebView = (AMSWebView) target;
                Intrinsics.checkNotNullParameter(aMSWebView, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = aMSWebView.swipeRefreshLayout;
                // checkNotNull throws if the refresh layout or the browser has not been set up
                // yet.
                Intrinsics.checkNotNull(swipeRefreshLayout);
                View view = aMSWebView.getBrowser();
                Intrinsics.checkNotNull(view);
                // Refresh stays disabled unless the browser reports scrollY 0 and cannot scroll
                // further up, so a pull in mid-page scrolls the content instead.
                boolean z = false;
                if (view.getScrollY() == 0) {
                    View view2 = aMSWebView.getBrowser();
                    Intrinsics.checkNotNull(view2);
                    if (!view2.canScrollVertically(-1)) {
                        z = true;
                    }
                }
                swipeRefreshLayout.setEnabled(z);
                SwipeRefreshLayout swipeRefreshLayout2 = aMSWebView.swipeRefreshLayout;
                Intrinsics.checkNotNull(swipeRefreshLayout2);
                // The trigger distance is set to 20 on every scroll event, whether or not refresh
                // was just enabled.
                swipeRefreshLayout2.setDistanceToTriggerSync(20);
        }
    }

}
