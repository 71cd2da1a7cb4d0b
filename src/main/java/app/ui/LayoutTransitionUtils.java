/*
 * Layout helpers: a shared match-parent margin parameter object with all margins zero, and a
 * recursive check for whether any part of a view tree is running a changing layout transition.
 */
package app.ui;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutTransitionUtils {

    /**
     * Built once and shared; -1 is MATCH_PARENT for both width and height. The object is mutable,
     * so a change made by one caller is seen by every other caller.
     */
    public static final ViewGroup.MarginLayoutParams fullMarginParams;

    static {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        fullMarginParams = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    // True when the view or any of its descendants is running a changing layout transition.
    public static boolean isLayoutChanging(View view) {
        ViewGroup viewGroup;
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
        } else {
            viewGroup = null;
        }
        // A view that is not a group ends the search with false; only groups have their own
        // transition checked and their children visited.
        if (viewGroup == null) {
            return false;
        }
        int childCount = viewGroup.getChildCount();
        // Depth-first search that returns at the first descendant found changing. A group with no
        // children yields false once its own transition has been checked.
        for (int i = 0; i < childCount; i++) {
            if (isLayoutChanging(viewGroup.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
