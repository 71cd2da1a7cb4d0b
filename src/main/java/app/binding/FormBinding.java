package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSButtonView actionButton;
    public final AMSTitleBar titleBar;
    public final ConstraintLayout sectionOne;
    public final ConstraintLayout sectionTwo;
    public final TextInputEditText inputOne;
    public final TextInputEditText inputTwo;
    public final TextInputEditText inputThree;
    public final TextInputEditText inputFour;
    public final TextInputEditText inputFive;
    public final TextInputEditText inputSix;
    public final TextInputEditText inputSeven;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final TextInputLayout layoutOne;
    public final TextInputLayout layoutTwo;
    public final TextInputLayout layoutThree;
    public final TextInputLayout layoutFour;
    public final TextInputLayout layoutFive;
    public final TextInputLayout layoutSix;
    public final TextInputLayout layoutSeven;
    public final AutoCompleteTextView dropdownOne;
    public final AutoCompleteTextView dropdownTwo;

    public FormBinding(FrameLayout rootLayout, AMSButtonView actionButton,
            AMSTitleBar titleBar, ConstraintLayout sectionOne,
            ConstraintLayout sectionTwo, TextInputEditText inputOne,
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
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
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
}
