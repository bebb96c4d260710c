package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

/**
 * Class that holds a {@link ActivityCentersBinding}.<br/>
 * This view binding is for R.layout.activity_centers<br/>
 * Views are bound to the following identifiers:<br/>
 * <table>
    <tr><td>{@code R.id.rv_centers}</td><td>{@code rvCenters}</td></tr>
 * </table>
 *
 * @see ActivityCentersBinding#inflate(LayoutInflater)
 * @see ActivityCentersBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see ActivityCentersBinding#bind(View)
 */
public final class ActivityCentersBinding implements ViewBinding {
  /**
   * Binding for activity_centers. Every field is set once in the constructor and is never null
   * once bind returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCenters;

  private ActivityCentersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCenters) {
    this.rootView = rootView;
    this.rvCenters = rvCenters;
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
   * @see ActivityCentersBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ActivityCentersBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityCentersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params for the root.
    // Attaching happens below, so bind always receives the inflated root itself rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_centers, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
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
  public static ActivityCentersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_centers;
      // A view with this ID but of another type fails here with ClassCastException, not with the
      // missing-view error.
      RecyclerView rvCenters = ViewBindings.findChildViewById(rootView, id);
      if (rvCenters == null) {
        break missingId;
      }

      return new ActivityCentersBinding((ConstraintLayout) rootView, rvCenters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
