package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

/**
 * Class that holds a {@link ActivityLoginBinding}.<br/>
 * This view binding is for R.layout.activity_login<br/>
 * Views are bound to the following identifiers:<br/>
 * <table>
    <tr><td>{@code R.id.btn_login_change_center}</td><td>{@code btnLoginChangeCenter}</td></tr>
    <tr><td>{@code R.id.btn_login_sign_in}</td><td>{@code btnLoginSignIn}</td></tr>
    <tr><td>{@code R.id.cl_login_center}</td><td>{@code clLoginCenter}</td></tr>
    <tr><td>{@code R.id.et_login_password}</td><td>{@code etLoginPassword}</td></tr>
    <tr><td>{@code R.id.et_login_username}</td><td>{@code etLoginUsername}</td></tr>
    <tr><td>{@code R.id.iv_login_brand_logo}</td><td>{@code ivLoginBrandLogo}</td></tr>
    <tr><td>{@code R.id.ll_login_form}</td><td>{@code llLoginForm}</td></tr>
    <tr><td>{@code R.id.ll_login_loading}</td><td>{@code llLoginLoading}</td></tr>
    <tr><td>{@code R.id.tv_login_center}</td><td>{@code tvLoginCenter}</td></tr>
 * </table>
 *
 * @see ActivityLoginBinding#inflate(LayoutInflater)
 * @see ActivityLoginBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see ActivityLoginBinding#bind(View)
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Binding for activity_login with nine required child views. rootView and clLoginCenter are
   * separate ConstraintLayout instances.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginChangeCenter;

  @NonNull
  public final Button btnLoginSignIn;

  /**
   * Distinct from rootView: it is found by R.id.cl_login_center among the root's descendants.
   */
  @NonNull
  public final ConstraintLayout clLoginCenter;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginUsername;

  @NonNull
  public final AppCompatImageView ivLoginBrandLogo;

  /**
   * Declared types must match the layout. llLoginForm is a LinearLayoutCompat and llLoginLoading a
   * plain LinearLayout, and a mismatch only surfaces at runtime in bind.
   */
  @NonNull
  public final LinearLayoutCompat llLoginForm;

  @NonNull
  public final LinearLayout llLoginLoading;

  @NonNull
  public final TextView tvLoginCenter;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginChangeCenter, @NonNull Button btnLoginSignIn,
      @NonNull ConstraintLayout clLoginCenter, @NonNull EditText etLoginPassword,
      @NonNull EditText etLoginUsername, @NonNull AppCompatImageView ivLoginBrandLogo,
      @NonNull LinearLayoutCompat llLoginForm, @NonNull LinearLayout llLoginLoading,
      @NonNull TextView tvLoginCenter) {
    this.rootView = rootView;
    this.btnLoginChangeCenter = btnLoginChangeCenter;
    this.btnLoginSignIn = btnLoginSignIn;
    this.clLoginCenter = clLoginCenter;
    this.etLoginPassword = etLoginPassword;
    this.etLoginUsername = etLoginUsername;
    this.ivLoginBrandLogo = ivLoginBrandLogo;
    this.llLoginForm = llLoginForm;
    this.llLoginLoading = llLoginLoading;
    this.tvLoginCenter = tvLoginCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout from a LayoutInflater. Equivalent to
   * {@code inflate(inflater, null, false)}.
   *
   * @see ActivityLoginBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout from a LayoutInflater.
   *
   * @param inflater
   * @param parent Optional view group to be the parent of the generated hierarchy.
   * @param attachToParent Whether to immediately add the hierarchy to the passed in parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added to parent
    // afterwards, and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new binding to an already-inflated view.
   *
   * @param rootView The view already inflated on the layout.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so when control leaves the labeled block the
    // error names the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_login_change_center;
      // Returns null rather than throwing when nothing with this ID exists below rootView. The
      // generic result is cast to Button on assignment.
      Button btnLoginChangeCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginChangeCenter == null) {
        break missingId;
      }

      id = R.id.btn_login_sign_in;
      Button btnLoginSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginSignIn == null) {
        break missingId;
      }

      id = R.id.cl_login_center;
      ConstraintLayout clLoginCenter = ViewBindings.findChildViewById(rootView, id);
      if (clLoginCenter == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_login_username;
      EditText etLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (etLoginUsername == null) {
        break missingId;
      }

      id = R.id.iv_login_brand_logo;
      AppCompatImageView ivLoginBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBrandLogo == null) {
        break missingId;
      }

      id = R.id.ll_login_form;
      LinearLayoutCompat llLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (llLoginForm == null) {
        break missingId;
      }

      id = R.id.ll_login_loading;
      LinearLayout llLoginLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoginLoading == null) {
        break missingId;
      }

      id = R.id.tv_login_center;
      TextView tvLoginCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCenter == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast fails with ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLoginChangeCenter,
          btnLoginSignIn, clLoginCenter, etLoginPassword, etLoginUsername, ivLoginBrandLogo,
          llLoginForm, llLoginLoading, tvLoginCenter);
    }
    // With nine checks, a layout missing several views reports just the first in the order above.
    // For example, a missing btn_login_sign_in hides a missing tv_login_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
