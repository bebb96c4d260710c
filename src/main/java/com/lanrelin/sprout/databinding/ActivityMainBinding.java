package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Class that holds a {@link ActivityMainBinding}.<br/>
 * This view binding is for R.layout.activity_main<br/>
 * Views are bound to the following identifiers:<br/>
 * <table>
    <tr><td>{@code R.id.fl_main}</td><td>{@code flMain}</td></tr>
    <tr><td>{@code R.id.navigation}</td><td>{@code navigation}</td></tr>
    <tr><td>{@code R.id.rl_main_error}</td><td>{@code rlMainError}</td></tr>
    <tr><td>{@code R.id.tv_main_error}</td><td>{@code tvMainError}</td></tr>
 * </table>
 *
 * @see ActivityMainBinding#inflate(LayoutInflater)
 * @see ActivityMainBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see ActivityMainBinding#bind(View)
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Binding for activity_main. container and the value of getRoot() are the same ConstraintLayout
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: it is the root view itself, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RelativeLayout rlMainError;

  @NonNull
  public final TextView tvMainError;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flMain,
      @NonNull BottomNavigationView navigation, @NonNull RelativeLayout rlMainError,
      @NonNull TextView tvMainError) {
    this.rootView = rootView;
    this.container = container;
    this.flMain = flMain;
    this.navigation = navigation;
    this.rlMainError = rlMainError;
    this.tvMainError = tvMainError;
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
   * @see ActivityMainBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always gets this layout's own root. Attaching, when
    // asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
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
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The cast above runs before any lookup, so a root of another type fails with
      // ClassCastException before a missing child could be reported.
      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.navigation;
      // Found among rootView's descendants, so navigation may sit at any depth inside the root.
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rl_main_error;
      RelativeLayout rlMainError = ViewBindings.findChildViewById(rootView, id);
      if (rlMainError == null) {
        break missingId;
      }

      id = R.id.tv_main_error;
      TextView tvMainError = ViewBindings.findChildViewById(rootView, id);
      if (tvMainError == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, container, flMain, navigation,
          rlMainError, tvMainError);
    }
    // id holds the last ID tried. That is the first missing view in the order fl_main, navigation,
    // rl_main_error, tv_main_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
