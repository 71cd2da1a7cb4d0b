/*
 * Handles clicks for two screens, choosing the behaviour by the integer passed to the constructor.
 * Id 0 opens a chat fragment in HomeActivity. Id 1 validates the change-password form and, if it
 * passes and a user is logged in, sends the request through ProfileViewModel. Any other id matches
 * no branch, so the click does nothing. Validation clears old errors first and then stops at the
 * first failing rule, so each click shows at most one error.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import app.binding.ProgressBinding;
import app.ui2.ChangePasswordFragment2;
import app.ui2.CustomChatFragment;

import app.vallerel.android.R;
import app.vallerel.android.network.models.defaultData.ApiAmsWcPostUserProfileChangePassword;
import app.vallerel.android.network.models.defaultData.ApiVersionInfo;
import app.vallerel.android.network.models.defaultData.DefaultData;
import app.vallerel.android.network.models.login.LoginData;
import app.vallerel.android.ui.activities.HomeActivity;

import app.vallerel.viewmodel.ProfileViewModel;

import myapps.AmsMyAppsListener;

import com.obvomex.baselibrary.myapp.AMSMyAppsView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import java.util.HashMap;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import titlebar.TitleBarListener;

public final class PasswordChangeClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have branches; other values make onClick a no-op.
     */
    public final int classId;
    /**
     * Must be a HomeActivity for id 0 and a ChangePasswordFragment2 for id 1.
     */
    public final Object target;

    public PasswordChangeClickListener(Object obj, int classId) {
        this.classId = classId;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Set only when defaultData, its api_version_info and the change-password entry are all
        // present.
        String apiUrl = null;
        switch (classId) {
            case 0:
                HomeActivity activity = (HomeActivity) target;
                int defaultPageIndex = HomeActivity.DEFAULT_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each tap creates a new CustomChatFragment.
                activity.showFragment(new CustomChatFragment(), true);
                return;
            case 1:
                ChangePasswordFragment2 passwordFragment = (ChangePasswordFragment2) target;
                Intrinsics.checkNotNullParameter(passwordFragment, "this$0");
                ((ProgressBinding) passwordFragment.getBinding()).oldPasswordLayout.setError("");
                ((ProgressBinding) passwordFragment.getBinding()).newPasswordLayout.setError("");
                ((ProgressBinding) passwordFragment.getBinding()).confirmPasswordLayout.setError("");
                // Emptiness is judged on the String.valueOf text; a null getText() would give
                // "null", which counts as non-empty.
                boolean oldPasswordEmpty = String.valueOf(((ProgressBinding) passwordFragment.getBinding()).etOldPassword.getText()).length() == 0;
                // Cleared by the first failing rule, which also sets the only error shown.
                boolean valid = true;
                // Rules run in order: old empty, new empty, confirm empty, new and confirm differ,
                // then new shorter than 8.
                if (oldPasswordEmpty) {
                    ((ProgressBinding) passwordFragment.getBinding()).oldPasswordLayout.setError(passwordFragment.getString(R.string.enteroldPass));
                    valid = false;
                } else if (String.valueOf(((ProgressBinding) passwordFragment.getBinding()).etNewPassword.getText()).length() == 0) {
                    ((ProgressBinding) passwordFragment.getBinding()).newPasswordLayout.setError(passwordFragment.getString(R.string.enter_your_password));
                    valid = false;
                } else if (String.valueOf(((ProgressBinding) passwordFragment.getBinding()).etConfirmPassword.getText()).length() == 0) {
                    ((ProgressBinding) passwordFragment.getBinding()).confirmPasswordLayout.setError(passwordFragment.getString(R.string.re_enter_password));
                    valid = false;
                } else if (!Intrinsics.areEqual(String.valueOf(((ProgressBinding) passwordFragment.getBinding()).etNewPassword.getText()), String.valueOf(((ProgressBinding) passwordFragment.getBinding()).etConfirmPassword.getText()))) {
                    ((ProgressBinding) passwordFragment.getBinding()).confirmPasswordLayout.setError(passwordFragment.getString(R.string.did_not_match));
                    valid = false;
                } else if (String.valueOf(((ProgressBinding) passwordFragment.getBinding()).etNewPassword.getText()).length() < 8) {
                    ((ProgressBinding) passwordFragment.getBinding()).newPasswordLayout.setError(passwordFragment.requireContext().getString(R.string.invalid_password_length, 8));
                    valid = false;
                }
                if (valid) {
                    LoginData loginData = passwordFragment.getLoginData();
                    // Without login data the method returns silently, with no error and no
                    // progress bar.
                    if (loginData != null) {
                        View progressBar = ((ProgressBinding) passwordFragment.getBinding()).progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                        // The progress bar is only shown here; nothing in this method hides it
                        // again.
                        progressBar.setVisibility(0);
                        ProfileViewModel profileViewModel = passwordFragment.getViewModel();
                        DefaultData defaultData = passwordFragment.getDefaultData();
                        // Throws UninitializedPropertyAccessException naming defaultData; the
                        // throw after it is never reached.
                        if (defaultData == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                            throw null;
                        }
                        ApiVersionInfo api_version_info = defaultData.getApi_version_info();
                        if (api_version_info != null) {
                            ApiAmsWcPostUserProfileChangePassword api_ams_wc_post_user_profile_change_password = api_version_info.getApi_ams_wc_post_user_profile_change_password();
                            if (api_ams_wc_post_user_profile_change_password != null) {
                                apiUrl = api_ams_wc_post_user_profile_change_password.getApiUrl();
                            }
                        }
                        // If any link in the chain was absent, this throws NullPointerException
                        // after the progress bar is already visible.
                        Intrinsics.checkNotNull(apiUrl);
                        // The header value is the token type, a space and the access token, e.g.
                        // "Bearer abc".
                        String authorization = loginData.getToken_type() + " " + loginData.getAccess_token();
                        // The request body holds the three field values; confirm_password equals
                        // new_password because the rules above checked that.
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("old_password", String.valueOf(((ProgressBinding) passwordFragment.getBinding()).etOldPassword.getText()));
                        hashMap.put("new_password", String.valueOf(((ProgressBinding) passwordFragment.getBinding()).etNewPassword.getText()));
                        hashMap.put("confirm_password", String.valueOf(((ProgressBinding) passwordFragment.getBinding()).etConfirmPassword.getText()));
                        Unit unit = Unit.INSTANCE;
                        profileViewModel.changePassword(apiUrl, authorization, hashMap);
                        return;
                    }
                    return;
                }
                // Invalid input ends here, with the error set on the failing field.
                return;
            // cases 2 and default are the clear-search tap of AMSMyAppsView and the right-text tap of AMSTitleBar, which
            // those views now handle themselves:
            // case 2:
            //     AMSMyAppsView myAppsView = (AMSMyAppsView) target;
            //     int myAppsFlag = AMSMyAppsView.STABILITY_FLAG;
            //     Intrinsics.checkNotNullParameter(myAppsView, "this$0");
            //     TextView textView = myAppsView.searchText;
            //     if (textView != null) {
            //         textView.setText("");
            //         AmsMyAppsListener adapterListener = myAppsView.listener;
            //         if (adapterListener != null) {
            //             adapterListener.hideKeyboardAndClearQuery();
            //         }
            //         if (myAppsView.viewMode == 1) {
            //             myAppsView.getMainListAdapter().clearFilter();
            //             return;
            //         } else {
            //             myAppsView.getMainGridAdapter().clearFilter();
            //             return;
            //         }
            //     }
            //     Intrinsics.throwUninitializedPropertyAccessException("searchText");
            //     throw null;
            // default:
            //     AMSTitleBar titleBar = (AMSTitleBar) target;
            //     int titleBarFlag = AMSTitleBar.$stable;
            //     Intrinsics.checkNotNullParameter(titleBar, "this$0");
            //     try {
            //         if (titleBar.titleBarListener != null) {
            //             TextView signInText = titleBar.rightText;
            //             Intrinsics.checkNotNull(signInText);
            //             if (Intrinsics.areEqual(signInText.getText(), "Sign in")) {
            //                 TitleBarListener signInListener = titleBar.titleBarListener;
            //                 Intrinsics.checkNotNull(signInListener);
            //                 signInListener.onRightButtonClick(AMSTitleBar.RightButton.SIGN_IN);
            //                 return;
            //             }
            //             TitleBarListener clearListener = titleBar.titleBarListener;
            //             Intrinsics.checkNotNull(clearListener);
            //             clearListener.onRightButtonClick(AMSTitleBar.RightButton.CLEAR);
            //             return;
            //         }
            //         return;
            //     } catch (Exception e) {
            //         e.printStackTrace();
            //         return;
            //     }
        }
    }
}
