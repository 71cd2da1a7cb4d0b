/*
 * One click handler shared by several screens and library views. The constructor's int picks the
 * action, and the Object is cast to the matching owner. Actions cover the address checkbox toggle,
 * profile-edit validation and submit, opening product categories, sliding away the product bottom
 * bar, opening orders, login or sign-up validation, forwarding settings, side menu and web title
 * bar clicks, and a password visibility toggle. Each case reads everything from its owner at click
 * time, so the listener keeps no state beyond its two fields.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.binding.AddressBinding;
import app.binding.EditProfileBinding;
import app.binding.TabbedScreenBinding;
import app.rating.AnimationEndListener;
import app.vallerel.viewmodel.ProfileViewModel;
import app.vallerel.android.R;
import app.vallerel.android.network.models.defaultData.ApiAmsWcGetAllCategories;
import app.vallerel.android.network.models.defaultData.ApiAmsWcGetUserProfile;
import app.vallerel.android.network.models.defaultData.ApiVersionInfo;
import app.vallerel.android.network.models.defaultData.DefaultData;
import app.vallerel.android.network.models.login.LoginData;

import com.obvomex.baselibrary.login.AMSLoginView;
import com.obvomex.baselibrary.settings.AMSSettingView;
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import login.LoginViewConfig;
import login.LoginViewListener;
import settings.SettingListener;
import sidemenu.SideMenuListener;
import titlebar.WebViewTitleBarListener;

import java.util.HashMap;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Owner of the action; its runtime class must match what type selects, or the cast in onClick
     * throws ClassCastException.
     */
    public final Object fragRef;
    /**
     * Action selector: 0 address, 1 edit profile, 2 dashboard, 3 product details, 4 transaction
     * result, 5 login view, 6 settings, 7 side menu, 8 web title bar; any other value treats
     * fragRef as a TextInputLayout.
     */
    public final int type;

    public MultiActionClickListener(Object ref, int type) {
        this.type = type;
        this.fragRef = ref;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object ref = this.fragRef;
        // Every case returns right after its action, so only one action runs per click.
        switch (type) {
            case 0:
                AddressFragment f = (AddressFragment) ref;
                int addressFlag = AddressFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // The tap animation plays before the state flips, so every click gets feedback in
                // either direction.
                f.getBinding().ivCheckbox.startAnimation(AnimationUtils.loadAnimation(f.requireContext(), R.anim.view_tap));
                Drawable drawable;
                // accountChecked and the shown icon are toggled together: true shows ic_tick and
                // false shows unchecked.
                if (f.accountChecked) {
                    f.accountChecked = false;
                    AddressBinding uncheckedBinding = f.getBinding();
                    drawable = ContextCompat.getDrawable(f.requireContext(), R.drawable.unchecked);
                    uncheckedBinding.ivCheckbox.setImageDrawable(drawable);
                    return;
                } else {
                    f.accountChecked = true;
                    AddressBinding checkedBinding = f.getBinding();
                    Context context = f.requireContext();
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_tick);
                    checkedBinding.ivCheckbox.setImageDrawable(drawable);
                    return;
                }
            case 1:
                EditProfileFragment profileFragment = (EditProfileFragment) ref;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Old errors are cleared first, so a field that is now valid loses its previous
                // message.
                profileFragment.getBinding().tilFirstName.setError("");
                profileFragment.getBinding().tilLastName.setError("");
                CharSequence firstName = profileFragment.getBinding().etFirstName.getText();
                boolean isValid = true;
                // Last name is checked only when first name is present, so at most one error shows
                // per click; with both fields empty only the first-name error appears.
                if (firstName == null || firstName.length() == 0) {
                    profileFragment.getBinding().tilFirstName.setError(profileFragment.getString(R.string.first_name));
                    isValid = false;
                } else {
                    CharSequence lastName = profileFragment.getBinding().etLastName.getText();
                    if (lastName == null || lastName.length() == 0) {
                        profileFragment.getBinding().tilLastName.setError(profileFragment.getString(R.string.last_name));
                        isValid = false;
                    }
                }

                if (!isValid) {
                    return;
                }

                // The progress bar is shown before any request is sent; editProfile runs only when
                // loginData is not null.
                View progressBar = profileFragment.getBinding().progressBar;
                progressBar.setVisibility(View.VISIBLE);
                LoginData loginData = profileFragment.loginData;
                if (loginData != null) {
                    ProfileViewModel profileViewModel = profileFragment.getViewModel();
                    DefaultData profileDefaultData = profileFragment.defaultData;
                    // defaultData behaves as a lateinit property: reading it while unset throws
                    // UninitializedPropertyAccessException.
                    if (profileDefaultData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                        throw null;
                    }

                    ApiVersionInfo profileVersionInfo = profileDefaultData.getApi_version_info();
                    String profileUrl = null;
                    if (profileVersionInfo != null) {
                        ApiAmsWcGetUserProfile userProfileApi = profileVersionInfo.getApi_ams_wc_get_user_profile();
                        if (userProfileApi != null) {
                            profileUrl = userProfileApi.getApiUrl();
                        }
                    }

                    // Throws if the version info or the user-profile entry is missing, since there
                    // is then no URL to call.
                    Intrinsics.checkNotNull(profileUrl);
                    // The header value is the token type and the access token joined by a space,
                    // e.g. "Bearer abc123".
                    String authorization = loginData.getToken_type() + " " + loginData.getAccess_token();
                    HashMap<String, Object> params = new HashMap<>();
                    // Both names are non-empty at this point because the checks above return
                    // otherwise; they are sent under the keys first_name and last_name.
                    params.put("first_name", String.valueOf(profileFragment.getBinding().etFirstName.getText()));
                    params.put("last_name", String.valueOf(profileFragment.getBinding().etLastName.getText()));
                    Unit unit = Unit.INSTANCE;
                    profileViewModel.editProfile(profileUrl, authorization, params);
                }

                return;
            case 2:
                DashboardFragment dashboardFragment = (DashboardFragment) ref;
                int dashboardPosition = DashboardFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                ProductCategoryFragment categoryFragment = new ProductCategoryFragment();
                Bundle bundle = new Bundle();
                StringBuilder urlBuilder = new StringBuilder();
                // Reading an unset defaultData throws, so the lines after this null check run only
                // with a loaded value.
                DefaultData dashboardDefaultData = dashboardFragment.defaultData;
                if (dashboardDefaultData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    dashboardDefaultData = null;
                }

                ApiVersionInfo dashboardVersionInfo = dashboardDefaultData.getApi_version_info();
                String noUrl = null;
                String categoriesUrl;
                // The category URL is the categories API URL with "?category=" appended; e.g. a
                // base U becomes "U?category=".
                if (dashboardVersionInfo != null) {
                    ApiAmsWcGetAllCategories categoriesApi = dashboardVersionInfo.getApi_ams_wc_get_all_categories();
                    if (categoriesApi != null) {
                        categoriesUrl = categoriesApi.getApiUrl();
                        bundle.putString("category_url", urlBuilder.append(categoriesUrl).append("?category=").toString());
                        bundle.putString("category_title", "Product Categories");
                        categoryFragment.setArguments(bundle);
                        dashboardFragment.showInHomeActivity(categoryFragment);
                        return;
                    }
                }

                // Reached when the version info or the categories entry is missing; the same
                // arguments are built with a null base URL and the category screen still opens.
                categoriesUrl = noUrl;
                bundle.putString("category_url", urlBuilder.append(categoriesUrl).append("?category=").toString());
                bundle.putString("category_title", "Product Categories");
                categoryFragment.setArguments(bundle);
                dashboardFragment.showInHomeActivity(categoryFragment);
                return;
            case 3:
                ProductDetailsFragment detailsFragment = (ProductDetailsFragment) ref;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                View bottomView = detailsFragment.getBinding().bottomView.clMain;
                Intrinsics.checkNotNullExpressionValue(bottomView, "binding.bottomView.clMain");
                HideBottomViewAction hideAction = new HideBottomViewAction(detailsFragment);
                // Moves the bar down from its place by its own measured height, so it slides fully
                // out of view; a height of 0 (not yet laid out) gives no visible movement.
                Animation slideDown = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) bottomView.getHeight());
                // HideBottomViewAction is wrapped in an AnimationEndListener set on this
                // animation, which ties the hide step to the animation.
                slideDown.setAnimationListener(new AnimationEndListener(hideAction));
                slideDown.setDuration(500L);
                // fillAfter keeps the bar at its moved-down position after the 500 ms run instead
                // of snapping back.
                slideDown.setFillAfter(true);
                bottomView.startAnimation(slideDown);
                return;
            case 4:
                Intrinsics.checkNotNullParameter((TransactionResultFragment) ref, "this$0");
                TransactionResultFragment resultFragment = (TransactionResultFragment) ref;
                int resultCode = TransactionResultFragment.DEFAULT_RESULT_CODE;
                // Opens the order list from the result screen.
                resultFragment.showInHomeActivity(new MyOrdersFragment());
                return;
            case 5: {
                AMSLoginView loginView = (AMSLoginView) ref;
                int loginFlag = AMSLoginView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(loginView, "this$0");
                TextInputLayout emailLayout = loginView.tilEmail;
                // Each null check on tilEmail, tilPassword, etEmail or etPassword throws
                // UninitializedPropertyAccessException if that view was never bound.
                if (emailLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tilEmail");
                    throw null;
                }

                // Both errors are cleared before validation, so only the first failing check shows
                // a message.
                emailLayout.setError("");
                TextInputLayout passwordLayout = loginView.tilPassword;
                if (passwordLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tilPassword");
                    throw null;
                }

                passwordLayout.setError("");
                AppCompatEditText emailField = loginView.etEmail;
                if (emailField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                    throw null;
                }

                // Checks run in order: empty email, then the email pattern, then an empty password
                // if passwords are enabled; the first failure sets its error and ends the flow.
                if (String.valueOf(emailField.getText()).length() == 0) {
                    TextInputLayout errorLayout = loginView.tilEmail;
                    if (errorLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tilEmail");
                        throw null;
                    }

                    LoginViewConfig config = loginView.config;
                    // A null config sets a null error, which leaves the field without a message.
                    errorLayout.setError(config != null ? config.textErrorEmptyEmail : null);
                } else {
                    AppCompatEditText emailInput = loginView.etEmail;
                    if (emailInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                        throw null;
                    }

                    String email = String.valueOf(emailInput.getText());
                    // matches() needs the whole text to fit the platform email pattern, not just a
                    // part of it.
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        TextInputLayout errorLayout = loginView.tilEmail;
                        if (errorLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tilEmail");
                            throw null;
                        }

                        LoginViewConfig config = loginView.config;
                        errorLayout.setError(config != null ? config.textErrorNotValidEmail : null);
                    } else if (loginView.passwordEnabled) {
                        AppCompatEditText passwordField = loginView.etPassword;
                        if (passwordField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                            throw null;
                        }

                        if (String.valueOf(passwordField.getText()).length() == 0) {
                            TextInputLayout errorLayout = loginView.tilPassword;
                            if (errorLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tilPassword");
                                throw null;
                            }

                            LoginViewConfig config = loginView.config;
                            errorLayout.setError(config != null ? config.textErrorEmptyPassword : null);
                        } else if (loginView.signUpMode) {
                            LoginViewListener loginListener = loginView.listener;
                            if (loginListener != null) {
                                AppCompatEditText emailText = loginView.etEmail;
                                if (emailText == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                                    throw null;
                                }

                                String enteredEmail = String.valueOf(emailText.getText());
                                AppCompatEditText passwordText = loginView.etPassword;
                                if (passwordText == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                                    throw null;
                                }

                                loginListener.registerUser(enteredEmail, String.valueOf(passwordText.getText()));
                            }
                        } else {
                            LoginViewListener loginListener = loginView.listener;
                            if (loginListener != null) {
                                AppCompatEditText emailText = loginView.etEmail;
                                if (emailText == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                                    throw null;
                                }

                                String enteredEmail = String.valueOf(emailText.getText());
                                AppCompatEditText passwordText = loginView.etPassword;
                                if (passwordText == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                                    throw null;
                                }

                                loginListener.loginWithEmail(enteredEmail, String.valueOf(passwordText.getText()));
                            }
                        }
                    } else {
                        // Without passwords, a valid email alone is sent to verifyUser.
                        LoginViewListener loginListener = loginView.listener;
                        if (loginListener != null) {
                            AppCompatEditText emailText = loginView.etEmail;
                            if (emailText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                                throw null;
                            }

                            loginListener.verifyUser(String.valueOf(emailText.getText()));
                        }
                    }
                }

                return;
            }
            case 6:
                Intrinsics.checkNotNullParameter((AMSSettingView) ref, "this$0");
                int settingFlag = AMSSettingView.DEFAULT_FLAG;
                SettingListener settingListener = ((AMSSettingView) ref).listener;
                // Settings actions and side menu share clicks are forwarded only when a listener
                // is attached; otherwise the click is ignored.
                if (settingListener != null) {
                    settingListener.onActionClicked();
                }

                return;
            case 7:
                Intrinsics.checkNotNullParameter((AMSSideMenuView) ref, "this$0");
                int sideMenuFlag = AMSSideMenuView.DEFAULT_FLAG;
                SideMenuListener sideMenuListener = ((AMSSideMenuView) ref).listener;
                if (sideMenuListener != null) {
                    sideMenuListener.onShareClicked();
                }

                return;
            case 8:
                Intrinsics.checkNotNullParameter((AMSWebViewTitleBar) ref, "this$0");
                int webTitleBarFlag = AMSWebViewTitleBar.DEFAULT_FLAG;

                // Exceptions from the web title bar listener are printed and swallowed, so they do
                // not propagate out of onClick.
                try {
                    WebViewTitleBarListener webTitleBarListener = ((AMSWebViewTitleBar) ref).listener;
                    if (webTitleBarListener != null) {
                        // The click is reported as the BACK left button.
                        webTitleBarListener.onLeftButtonClicked(AMSTitleBar.LeftButton.BACK);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            default:
                // Password visibility toggle: ref is the TextInputLayout whose edit text switches
                // between masked and plain text.
                TextInputLayout toggleDelegate = (TextInputLayout) ref;
                TextView editText = toggleDelegate.getEditText();
                if (editText != null) {
                    // The selection end is saved before the transformation method is swapped,
                    // because the swap can reset the cursor; it is restored afterward.
                    int selectionEnd = editText.getSelectionEnd();
                    editText = toggleDelegate.getEditText();
                    boolean isHidden = false;
                    // Text counts as hidden only when a PasswordTransformationMethod is set; any
                    // other method, or none, counts as shown, so the click masks it.
                    if (editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        isHidden = true;
                    }

                    if (isHidden) {
                        toggleDelegate.getEditText().setTransformationMethod(null);
                    } else {
                        toggleDelegate.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // getSelectionEnd returns -1 when there is no selection, so the restore is
                    // skipped in that case.
                    if (selectionEnd >= 0) {
                        toggleDelegate.getEditText().setSelection(selectionEnd);
                    }

                    // Refreshes the end icon so its drawable state follows the new visibility.
                    toggleDelegate.refreshEndIconDrawableState();
                }

        }
    }
}
