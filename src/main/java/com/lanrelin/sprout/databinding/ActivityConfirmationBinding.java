package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;
import com.google.android.material.button.MaterialButton;

/**
 * Class that holds a {@link ActivityConfirmationBinding}.<br/>
 * This view binding is for R.layout.activity_confirmation<br/>
 * Views are bound to the following identifiers:<br/>
 * <table>
    <tr><td>{@code R.id.btn_confirmation}</td><td>{@code btnConfirmation}</td></tr>
    <tr><td>{@code R.id.iv_confirmation_brand_logo}</td><td>{@code ivConfirmationBrandLogo}</td></tr>
    <tr><td>{@code R.id.tv_confirmation_name}</td><td>{@code tvConfirmationName}</td></tr>
    <tr><td>{@code R.id.tv_confirmation_thanks}</td><td>{@code tvConfirmationThanks}</td></tr>
 * </table>
 *
 * @see ActivityConfirmationBinding#inflate(LayoutInflater)
 * @see ActivityConfirmationBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see ActivityConfirmationBinding#bind(View)
 */
public final class ActivityConfirmationBinding implements ViewBinding {
  /**
   * Binding for activity_confirmation. The root must be a ConstraintLayout and all four child
   * views must exist.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmation;

  @NonNull
  public final AppCompatImageView ivConfirmationBrandLogo;

  @NonNull
  public final TextView tvConfirmationName;

  @NonNull
  public final TextView tvConfirmationThanks;

  private ActivityConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirmation, @NonNull AppCompatImageView ivConfirmationBrandLogo,
      @NonNull TextView tvConfirmationName, @NonNull TextView tvConfirmationThanks) {
    this.rootView = rootView;
    this.btnConfirmation = btnConfirmation;
    this.ivConfirmationBrandLogo = ivConfirmationBrandLogo;
    this.tvConfirmationName = tvConfirmationName;
    this.tvConfirmationThanks = tvConfirmationThanks;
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
   * @see ActivityConfirmationBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose. With attach true the inflater would return parent, which bind
    // could not cast or search as this layout's root.
    View root = inflater.inflate(R.layout.activity_confirmation, parent, false);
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
  public static ActivityConfirmationBinding bind(@NonNull View rootView) {
    // id always holds the ID of the last lookup, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first missing view. Only that one is reported,
      // even if later ones are also absent.
      id = R.id.btn_confirmation;
      MaterialButton btnConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmation == null) {
        break missingId;
      }

      id = R.id.iv_confirmation_brand_logo;
      AppCompatImageView ivConfirmationBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmationBrandLogo == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_name;
      TextView tvConfirmationName = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationName == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_thanks;
      TextView tvConfirmationThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationThanks == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout. This is only
      // reached after all four lookups succeed.
      return new ActivityConfirmationBinding((ConstraintLayout) rootView, btnConfirmation,
          ivConfirmationBrandLogo, tvConfirmationName, tvConfirmationThanks);
    }
    // getResourceName itself throws Resources.NotFoundException if the ID is not in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked NullPointerException rather than a checked exception, so nothing
    // forces them to handle a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
