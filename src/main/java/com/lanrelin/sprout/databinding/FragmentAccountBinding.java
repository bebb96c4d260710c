package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;
import com.google.android.material.button.MaterialButton;

/**
 * Class that holds a {@link FragmentAccountBinding}.<br/>
 * This view binding is for R.layout.fragment_account<br/>
 * Views are bound to the following identifiers:<br/>
 * <table>
    <tr><td>{@code R.id.btn_account_help}</td><td>{@code btnAccountHelp}</td></tr>
    <tr><td>{@code R.id.btn_account_signout}</td><td>{@code btnAccountSignout}</td></tr>
    <tr><td>{@code R.id.ll_account_distribution_center}</td><td>{@code llAccountDistributionCenter}</td></tr>
    <tr><td>{@code R.id.tv_account_build_copyright}</td><td>{@code tvAccountBuildCopyright}</td></tr>
    <tr><td>{@code R.id.tv_account_distribution_center}</td><td>{@code tvAccountDistributionCenter}</td></tr>
 * </table>
 *
 * @see FragmentAccountBinding#inflate(LayoutInflater)
 * @see FragmentAccountBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see FragmentAccountBinding#bind(View)
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Binding for fragment_account. The root must be a ConstraintLayout and all five child views
   * must exist, or bind throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAccountHelp;

  @NonNull
  public final MaterialButton btnAccountSignout;

  @NonNull
  public final LinearLayout llAccountDistributionCenter;

  @NonNull
  public final TextView tvAccountBuildCopyright;

  @NonNull
  public final TextView tvAccountDistributionCenter;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAccountHelp, @NonNull MaterialButton btnAccountSignout,
      @NonNull LinearLayout llAccountDistributionCenter,
      @NonNull TextView tvAccountBuildCopyright,
      @NonNull TextView tvAccountDistributionCenter) {
    this.rootView = rootView;
    this.btnAccountHelp = btnAccountHelp;
    this.btnAccountSignout = btnAccountSignout;
    this.llAccountDistributionCenter = llAccountDistributionCenter;
    this.tvAccountBuildCopyright = tvAccountBuildCopyright;
    this.tvAccountDistributionCenter = tvAccountDistributionCenter;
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
   * @see FragmentAccountBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The inflater never attaches, so bind receives this
    // layout's root rather than parent. With attachToParent true, parent must be non-null and the
    // root is added as its last child.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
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
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so the failure message can name the view that broke the
    // chain.
    int id;
    missingId: {
      id = R.id.btn_account_help;
      // A view with this ID but of another class fails with ClassCastException on assignment,
      // bypassing the missing-view message.
      MaterialButton btnAccountHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountHelp == null) {
        break missingId;
      }

      id = R.id.btn_account_signout;
      MaterialButton btnAccountSignout = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountSignout == null) {
        break missingId;
      }

      id = R.id.ll_account_distribution_center;
      LinearLayout llAccountDistributionCenter = ViewBindings.findChildViewById(rootView, id);
      if (llAccountDistributionCenter == null) {
        break missingId;
      }

      id = R.id.tv_account_build_copyright;
      TextView tvAccountBuildCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBuildCopyright == null) {
        break missingId;
      }

      id = R.id.tv_account_distribution_center;
      TextView tvAccountDistributionCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDistributionCenter == null) {
        break missingId;
      }

      // Only reached when all five views were found. The cast of rootView is the last check and
      // can still throw ClassCastException.
      return new FragmentAccountBinding((ConstraintLayout) rootView, btnAccountHelp,
          btnAccountSignout, llAccountDistributionCenter, tvAccountBuildCopyright,
          tvAccountDistributionCenter);
    }
    // The message uses the full resource name, in the form package:id/btn_account_help. Only the
    // first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
