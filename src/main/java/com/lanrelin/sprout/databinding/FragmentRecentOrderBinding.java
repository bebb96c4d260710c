/*
 * Inflates R.layout.fragment_recent_order, or wraps a tree already built from it, and exposes its
 * RecyclerView and SwipeRefreshLayout. Both inflate overloads end in bind. bind checks
 * rv_recent_order, then srl_recent_order, and builds the instance only when both are found.
 * Otherwise it throws with the resource name of the first missing ID.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

/**
 * Typed references to the two ID'd views of R.layout.fragment_recent_order, resolved once in
 * bind.
 */
public final class FragmentRecentOrderBinding implements ViewBinding {
  /**
   * Must be a FrameLayout. bind casts the root only at construction, after both lookups, so a
   * missing ID is reported ahead of a wrong root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecentOrder;

  @NonNull
  public final SwipeRefreshLayout srlRecentOrder;

  private FragmentRecentOrderBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRecentOrder, @NonNull SwipeRefreshLayout srlRecentOrder) {
    this.rootView = rootView;
    this.rvRecentOrder = rvRecentOrder;
    this.srlRecentOrder = srlRecentOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is left to addView below, so bind receives
    // the layout's root rather than parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_recent_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // If rv_recent_order is missing, srl_recent_order is never looked up.
    missingId: {
      id = R.id.rv_recent_order;
      RecyclerView rvRecentOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentOrder == null) {
        break missingId;
      }

      id = R.id.srl_recent_order;
      SwipeRefreshLayout srlRecentOrder = ViewBindings.findChildViewById(rootView, id);
      if (srlRecentOrder == null) {
        break missingId;
      }

      return new FragmentRecentOrderBinding((FrameLayout) rootView, rvRecentOrder, srlRecentOrder);
    }
    // Converts the numeric ID into its package:type/entry name for the message. Only this one ID
    // is reported even if both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
