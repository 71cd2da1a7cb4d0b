/*
 * Holds typed references to the views of the button_screen layout, so callers use fields instead
 * of repeated id lookups. inflate builds the view tree, attaches it if asked, and passes the root
 * to bind. bind looks up each child id under that root and passes the results to the constructor
 * in parameter order. The root must be a FrameLayout, because bind casts it to one.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

public final class ButtonScreenBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSButtonView actionButton;
    public final AMSTitleBar titleBar;
    public final RelativeLayout headerLayout;
    public final RelativeLayout bodyLayout;
    public final RelativeLayout footerLayout;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final LinearLayout listLayout;
    public final LinearLayout detailLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The argument order must match the lookup order in bind. Swapping two arguments of the same
     * type, such as iconOne and iconTwo, still compiles but wires each field to the other view.
     */
    public ButtonScreenBinding(FrameLayout rootLayout, AMSButtonView actionButton,
            AMSTitleBar titleBar, RelativeLayout headerLayout,
            RelativeLayout bodyLayout, RelativeLayout footerLayout,
            ImageView iconOne, ImageView iconTwo, ImageView iconThree,
            LinearLayout listLayout, LinearLayout detailLayout,
            ProgressBar progressBar, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleBar = titleBar;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.listLayout = listLayout;
        this.detailLayout = detailLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        // Returns the same FrameLayout that bind received as its root, whether or not it was
        // attached to a parent.
        return rootLayout;
    }

    public static ButtonScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view, so the add can happen explicitly below.
        View root = inflater.inflate(R.layout.button_screen, parent, false);
        // When attachToParent is true the root is appended as parent's last child, so parent must
        // then be non-null; with false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups in bind search only the inflated subtree, so attaching the root first does
        // not change which views are found.
        return bind(root);
    }

    public static ButtonScreenBinding bind(View rootView) {
        // This cast throws ClassCastException if the layout's root element is not a FrameLayout.
        return new ButtonScreenBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.action_button),
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.header_layout),
                RequiredViews.find(rootView, R.id.body_layout),
                RequiredViews.find(rootView, R.id.footer_layout),
                RequiredViews.find(rootView, R.id.icon_one),
                RequiredViews.find(rootView, R.id.icon_two),
                RequiredViews.find(rootView, R.id.icon_three),
                RequiredViews.find(rootView, R.id.list_layout),
                RequiredViews.find(rootView, R.id.detail_layout),
                RequiredViews.find(rootView, R.id.progress_bar),
                RequiredViews.find(rootView, R.id.title_text),
                RequiredViews.find(rootView, R.id.subtitle_text));
    }
}
