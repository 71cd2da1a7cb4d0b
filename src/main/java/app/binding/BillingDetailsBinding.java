package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class BillingDetailsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AMSButtonView btnSubmit;

  public final TextInputEditText etAddress;

  public final TextInputEditText etCity;

  public final TextInputEditText etCountry;

  public final TextInputEditText etEmail;

  public final TextInputEditText etName;

  public final TextInputEditText etNotes;

  public final TextInputEditText etPhone;

  public final TextInputEditText etState;

  public final TextInputEditText etZip;

  public final TextInputLayout layoutAddress;

  public final TextInputLayout layoutCity;

  public final TextInputLayout layoutCountry;

  public final TextInputLayout layoutEmail;

  public final TextInputLayout layoutName;

  public final TextInputLayout layoutNotes;

  public final TextInputLayout layoutPhone;

  public final TextInputLayout layoutState;

  public final TextInputLayout layoutZip;

  public final AutoCompleteTextView spinnerCountry;

  public final AutoCompleteTextView spinnerState;

  public final AMSTitleBar toolBar;

  public final ProgressBar viewProgress;

  public BillingDetailsBinding(FrameLayout rootView, AMSButtonView btnSubmit,
      AMSTitleBar toolBar,
      TextInputEditText etAddress, TextInputEditText etCity,
      TextInputEditText etCountry, TextInputEditText etEmail,
      TextInputEditText etName, TextInputEditText etNotes,
      TextInputEditText etPhone, TextInputEditText etState,
      TextInputEditText etZip, ProgressBar viewProgress,
      TextInputLayout layoutAddress,
      TextInputLayout layoutCity, TextInputLayout layoutCountry,
      TextInputLayout layoutEmail, TextInputLayout layoutName,
      TextInputLayout layoutNotes, TextInputLayout layoutPhone,
      TextInputLayout layoutState, TextInputLayout layoutZip,
      AutoCompleteTextView spinnerCountry, AutoCompleteTextView spinnerState) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etNotes = etNotes;
    this.etPhone = etPhone;
    this.etState = etState;
    this.etZip = etZip;
    this.layoutAddress = layoutAddress;
    this.layoutCity = layoutCity;
    this.layoutCountry = layoutCountry;
    this.layoutEmail = layoutEmail;
    this.layoutName = layoutName;
    this.layoutNotes = layoutNotes;
    this.layoutPhone = layoutPhone;
    this.layoutState = layoutState;
    this.layoutZip = layoutZip;
    this.spinnerCountry = spinnerCountry;
    this.spinnerState = spinnerState;
    this.toolBar = toolBar;
    this.viewProgress = viewProgress;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
