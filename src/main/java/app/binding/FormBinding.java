/*
 * Binds the form layout: an action button, a title bar, two ConstraintLayout sections, seven text
 * inputs, seven input layouts, two dropdowns, an icon and a progress bar under a FrameLayout root.
 * inflate builds the tree, attaches it only when asked, and passes the root to bind. bind resolves
 * all 22 children by id and hands them to the constructor in parameter order, so the lookup list
 * and the parameter list must stay aligned.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.vallerel.android.R;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSButtonView actionButton;
    public final AMSTitleBar titleBar;
    /**
     * These two fields are bound from the ids section_one and section_two, not from ids that match
     * their names. Renaming a field does not change which view it receives.
     */
    public final ConstraintLayout clShipDiffAddress;
    public final ConstraintLayout clShippingFormParent;
    /**
     * inputOne to inputSeven come from input_one to input_seven, one id per field, in the same
     * numbered order.
     */
    public final TextInputEditText inputOne;
    public final TextInputEditText inputTwo;
    public final TextInputEditText inputThree;
    public final TextInputEditText inputFour;
    public final TextInputEditText inputFive;
    public final TextInputEditText inputSix;
    public final TextInputEditText inputSeven;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    /**
     * layoutOne to layoutSeven come from layout_one to layout_seven. Their position in the
     * constructor, after progressBar, is where bind passes them.
     */
    public final TextInputLayout layoutOne;
    public final TextInputLayout layoutTwo;
    public final TextInputLayout layoutThree;
    public final TextInputLayout layoutFour;
    public final TextInputLayout layoutFive;
    public final TextInputLayout layoutSix;
    public final TextInputLayout layoutSeven;
    /**
     * The two dropdowns are AutoCompleteTextView fields bound from dropdown_one and dropdown_two,
     * and they are the last two constructor arguments.
     */
    public final AutoCompleteTextView dropdownOne;
    public final AutoCompleteTextView dropdownTwo;

    /**
     * The constructor only stores what it is given. With 23 parameters, many of them sharing a
     * type, a swap between two same-typed inputs or layouts still compiles but binds each field to
     * the wrong view.
     */
    public FormBinding(FrameLayout rootLayout, AMSButtonView actionButton,
            AMSTitleBar titleBar, ConstraintLayout clShipDiffAddress,
            ConstraintLayout clShippingFormParent, TextInputEditText inputOne,
            TextInputEditText inputTwo, TextInputEditText inputThree,
            TextInputEditText inputFour, TextInputEditText inputFive,
            TextInputEditText inputSix, TextInputEditText inputSeven,
            ImageView iconView, ProgressBar progressBar, TextInputLayout layoutOne,
            TextInputLayout layoutTwo, TextInputLayout layoutThree,
            TextInputLayout layoutFour, TextInputLayout layoutFive,
            TextInputLayout layoutSix, TextInputLayout layoutSeven,
            AutoCompleteTextView dropdownOne, AutoCompleteTextView dropdownTwo) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleBar = titleBar;
        this.clShipDiffAddress = clShipDiffAddress;
        this.clShippingFormParent = clShippingFormParent;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.inputSix = inputSix;
        this.inputSeven = inputSeven;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.dropdownOne = dropdownOne;
        this.dropdownTwo = dropdownTwo;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching the view, which keeps attachment under
        // the explicit branch below.
        View root = inflater.inflate(R.layout.form, parent, false);
        // When attachToParent is true, the root is appended to parent, so parent must not be null
        // in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormBinding bind(View rootView) {
        // The arguments run in the same order as the constructor: button, title bar, section_one,
        // section_two, the seven inputs, the icon, the progress bar, the seven layouts and the two
        // dropdowns. The root must be a FrameLayout for the cast to succeed.
        return new FormBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.action_button),
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.section_one),
                RequiredViews.find(rootView, R.id.section_two),
                RequiredViews.find(rootView, R.id.input_one),
                RequiredViews.find(rootView, R.id.input_two),
                RequiredViews.find(rootView, R.id.input_three),
                RequiredViews.find(rootView, R.id.input_four),
                RequiredViews.find(rootView, R.id.input_five),
                RequiredViews.find(rootView, R.id.input_six),
                RequiredViews.find(rootView, R.id.input_seven),
                RequiredViews.find(rootView, R.id.icon_view),
                RequiredViews.find(rootView, R.id.progress_bar),
                RequiredViews.find(rootView, R.id.layout_one),
                RequiredViews.find(rootView, R.id.layout_two),
                RequiredViews.find(rootView, R.id.layout_three),
                RequiredViews.find(rootView, R.id.layout_four),
                RequiredViews.find(rootView, R.id.layout_five),
                RequiredViews.find(rootView, R.id.layout_six),
                RequiredViews.find(rootView, R.id.layout_seven),
                RequiredViews.find(rootView, R.id.dropdown_one),
                RequiredViews.find(rootView, R.id.dropdown_two));
    }
}
