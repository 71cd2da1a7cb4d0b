package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvomex.baselibrary.composeview.AmsComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import app.vallerel.android.R;

/** fragment_profile: the account menu of ProfileFragment. */
public final class FragmentProfileBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final AmsComposeView amsComposeView;
  public final AMSTitleBar amsTitleBar;
  public final TextView tvUsername;
  public final TextView tvEmail;
  public final ConstraintLayout clProfile;
  /**
   * The vw fields are typed as plain View, so any view type under those ids binds.
   */
  public final View vwProfile;
  public final ConstraintLayout clOrders;
  public final View vwOrders;
  public final ConstraintLayout clAddress;
  public final View vwAddress;
  public final ConstraintLayout clRewards;
  public final View vwRewards;
  public final ConstraintLayout clPassword;
  public final View vwPassword;
  public final ConstraintLayout clSettings;
  public final View vwSettings;
  public final ConstraintLayout clChat;
  public final View vwChat;
  public final ConstraintLayout clLogin;
  public final View vwLogin;
  public final ConstraintLayout clLogout;
  public final View vwLogout;
  public final TextView tvRewards;
  public final TextView tvChat;
  public final ImageView ivChat;
  public final TextView tvVersionName;

  /**
   * The parameter order must match bind's argument order exactly. ConstraintLayout and View pairs
   * repeat, so swapping two same-typed arguments still compiles and binds the wrong row.
   */
  private FragmentProfileBinding(FrameLayout rootView, AmsComposeView amsComposeView, AMSTitleBar amsTitleBar, TextView tvUsername, TextView tvEmail, ConstraintLayout clProfile, View vwProfile, ConstraintLayout clOrders, View vwOrders, ConstraintLayout clAddress, View vwAddress, ConstraintLayout clRewards, View vwRewards, ConstraintLayout clPassword, View vwPassword, ConstraintLayout clSettings, View vwSettings, ConstraintLayout clChat, View vwChat, ConstraintLayout clLogin, View vwLogin, ConstraintLayout clLogout, View vwLogout, TextView tvRewards, TextView tvChat, ImageView ivChat, TextView tvVersionName) {
    this.rootView = rootView;
    this.amsComposeView = amsComposeView;
    this.amsTitleBar = amsTitleBar;
    this.tvUsername = tvUsername;
    this.tvEmail = tvEmail;
    this.clProfile = clProfile;
    this.vwProfile = vwProfile;
    this.clOrders = clOrders;
    this.vwOrders = vwOrders;
    this.clAddress = clAddress;
    this.vwAddress = vwAddress;
    this.clRewards = clRewards;
    this.vwRewards = vwRewards;
    this.clPassword = clPassword;
    this.vwPassword = vwPassword;
    this.clSettings = clSettings;
    this.vwSettings = vwSettings;
    this.clChat = clChat;
    this.vwChat = vwChat;
    this.clLogin = clLogin;
    this.vwLogin = vwLogin;
    this.clLogout = clLogout;
    this.vwLogout = vwLogout;
    this.tvRewards = tvRewards;
    this.tvChat = tvChat;
    this.ivChat = ivChat;
    this.tvVersionName = tvVersionName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the parent only gives layout params, then adds the view when asked.
   * attachToParent true with a null parent throws.
   */
  public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout. Each find infers its type from the matching constructor
   * parameter, so a view of another type under an id throws ClassCastException here, not the
   * missing-view error. Lookups run top to bottom, and the first missing id is the one reported.
   */
  public static FragmentProfileBinding bind(View root) {
    return new FragmentProfileBinding((FrameLayout) root,
        RequiredViews.find(root, R.id.ams_compose_view),
        RequiredViews.find(root, R.id.ams_title_bar),
        RequiredViews.find(root, R.id.tv_username),
        RequiredViews.find(root, R.id.tv_email),
        RequiredViews.find(root, R.id.cl_profile),
        RequiredViews.find(root, R.id.vw_profile),
        RequiredViews.find(root, R.id.cl_orders),
        RequiredViews.find(root, R.id.vw_orders),
        RequiredViews.find(root, R.id.cl_address),
        RequiredViews.find(root, R.id.vw_address),
        RequiredViews.find(root, R.id.cl_rewards),
        RequiredViews.find(root, R.id.vw_rewards),
        RequiredViews.find(root, R.id.cl_password),
        RequiredViews.find(root, R.id.vw_password),
        RequiredViews.find(root, R.id.cl_settings),
        RequiredViews.find(root, R.id.vw_settings),
        RequiredViews.find(root, R.id.cl_chat),
        RequiredViews.find(root, R.id.vw_chat),
        RequiredViews.find(root, R.id.cl_login),
        RequiredViews.find(root, R.id.vw_login),
        RequiredViews.find(root, R.id.cl_logout),
        RequiredViews.find(root, R.id.vw_logout),
        RequiredViews.find(root, R.id.tv_rewards),
        RequiredViews.find(root, R.id.tv_chat),
        RequiredViews.find(root, R.id.iv_chat),
        RequiredViews.find(root, R.id.tv_version_name));
  }
}
