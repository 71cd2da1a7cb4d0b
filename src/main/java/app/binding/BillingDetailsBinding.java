package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obvomex.baselibrary.button.AMSButtonView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import app.vallerel.android.R;

/**
 * Binding for the billing details form. It holds text fields with their TextInputLayouts, the
 * country and state dropdowns, a submit button, a title bar and a progress bar.
 */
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

  public final TextInputEditText etCompany;

  public final TextInputEditText etLastName;

  public final TextInputEditText etAddress2;

  public final TextInputLayout layoutLastName;

  // the touch listeners' names for the country / state dropdowns
  public final AutoCompleteTextView countryField;

  public final AutoCompleteTextView stateField;

  /**
   * Parameter order differs from field order: toolBar is second, viewProgress follows etZip, and
   * the added fields come last. Most parameters share a type, so a swapped argument compiles and
   * binds the wrong view.
   */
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
      AutoCompleteTextView spinnerCountry, AutoCompleteTextView spinnerState,
      TextInputEditText etCompany, TextInputEditText etLastName,
      TextInputEditText etAddress2, TextInputLayout layoutLastName) {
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
    this.etCompany = etCompany;
    this.etLastName = etLastName;
    this.etAddress2 = etAddress2;
    this.layoutLastName = layoutLastName;
    // These are the same objects as spinnerCountry and spinnerState, not separate lookups, so the
    // dropdown handling and the getters below see one view each.
    this.countryField = spinnerCountry;
    this.stateField = spinnerState;
  }

  // The names BillingDetailsFragment and DispatchClickListener read the same views under
  public AMSTitleBar getTitleBar() { return toolBar; }
  public AMSButtonView getButton() { return btnSubmit; }
  public ProgressBar getProgressBar() { return viewProgress; }
  /**
   * Several pairs return the same field, such as getFirstName and getFirstNameInput. Changing one
   * without the other gives callers different views.
   */
  public TextInputEditText getFirstName() { return etName; }
  public TextInputEditText getFirstNameInput() { return etName; }
  public TextInputLayout getFirstNameLayout() { return layoutName; }
  public TextInputEditText getLastName() { return etLastName; }
  public TextInputEditText getLastNameInput() { return etLastName; }
  public TextInputLayout getLastNameLayout() { return layoutLastName; }
  public TextInputEditText getCompany() { return etCompany; }
  public TextInputEditText getCompanyInput() { return etCompany; }
  public TextInputEditText getEmail() { return etEmail; }
  public TextInputEditText getEmailInput() { return etEmail; }
  public TextInputLayout getEmailLayout() { return layoutEmail; }
  public TextInputEditText getPhone() { return etPhone; }
  public TextInputEditText getPhoneInput() { return etPhone; }
  public TextInputLayout getPhoneLayout() { return layoutPhone; }
  public TextInputEditText getAddressOne() { return etAddress; }
  public TextInputEditText getAddress1Input() { return etAddress; }
  public TextInputLayout getAddressLayout() { return layoutAddress; }
  /**
   * The second address line has no layout getter, and etNotes, etCountry and etState have no
   * getter at all.
   */
  public TextInputEditText getAddressTwo() { return etAddress2; }
  public TextInputEditText getAddress2Input() { return etAddress2; }
  public TextInputEditText getCity() { return etCity; }
  public TextInputEditText getCityInput() { return etCity; }
  public TextInputLayout getCityLayout() { return layoutCity; }
  public TextInputEditText getPostal() { return etZip; }
  public TextInputEditText getPostcodeInput() { return etZip; }
  public TextInputLayout getPostcodeLayout() { return layoutZip; }
  /**
   * The country and state getters return the AutoCompleteTextView dropdowns, not the etCountry and
   * etState text fields.
   */
  public AutoCompleteTextView getTvCountry() { return spinnerCountry; }
  public AutoCompleteTextView getCountryInput() { return spinnerCountry; }
  public TextInputLayout getCountryLayout() { return layoutCountry; }
  public AutoCompleteTextView getTvState() { return spinnerState; }
  public AutoCompleteTextView getStateInput() { return spinnerState; }
  public TextInputLayout getStateLayout() { return layoutState; }

  public static BillingDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root takes layout params from parent. Attaching with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_billing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById returns null for an id the layout lacks, so that field is left null instead of
    // failing here. The root must be a FrameLayout, and arguments follow the constructor's order.
    return new BillingDetailsBinding((FrameLayout) root, root.findViewById(R.id.btnSubmit),
        root.findViewById(R.id.toolBar), root.findViewById(R.id.etAddress), root.findViewById(R.id.etCity),
        root.findViewById(R.id.etCountry), root.findViewById(R.id.etEmail), root.findViewById(R.id.etName),
        root.findViewById(R.id.etNotes), root.findViewById(R.id.etPhone), root.findViewById(R.id.etState),
        root.findViewById(R.id.etZip), root.findViewById(R.id.viewProgress), root.findViewById(R.id.layoutAddress),
        root.findViewById(R.id.layoutCity), root.findViewById(R.id.layoutCountry), root.findViewById(R.id.layoutEmail),
        root.findViewById(R.id.layoutName), root.findViewById(R.id.layoutNotes), root.findViewById(R.id.layoutPhone),
        root.findViewById(R.id.layoutState), root.findViewById(R.id.layoutZip), root.findViewById(R.id.spinnerCountry),
        root.findViewById(R.id.spinnerState), root.findViewById(R.id.etCompany), root.findViewById(R.id.etLastName),
        root.findViewById(R.id.etAddress2), root.findViewById(R.id.layoutLastName));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
