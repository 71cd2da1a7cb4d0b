package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a password form: old, new and confirm fields with their layouts, a save button, a title
 * bar and a progress bar.
 */
public final class ProgressBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextInputEditText etConfirmPassword;

  public final TextInputEditText etNewPassword;

  public final TextInputEditText etOldPassword;

  public final TextInputLayout confirmPasswordLayout;

  public final TextInputLayout newPasswordLayout;

  public final TextInputLayout oldPasswordLayout;

  public final ProgressBar progressBar;

  public final AMSTitleBar titleBar;

  public final AppCompatButton saveButton;

  /**
   * Parameters run confirm, new, old for both fields and layouts. Each trio shares a type, so a
   * swapped argument compiles and binds the wrong field.
   */
  public ProgressBinding(ConstraintLayout rootView, AMSTitleBar titleBar,
      AppCompatButton saveButton, TextInputEditText etConfirmPassword,
      TextInputEditText etNewPassword, TextInputEditText etOldPassword,
      ProgressBar progressBar, TextInputLayout confirmPasswordLayout,
      TextInputLayout newPasswordLayout, TextInputLayout oldPasswordLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.saveButton = saveButton;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.progressBar = progressBar;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.newPasswordLayout = newPasswordLayout;
    this.oldPasswordLayout = oldPasswordLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
