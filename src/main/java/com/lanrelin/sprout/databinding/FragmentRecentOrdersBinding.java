/*
 * Inflates R.layout.fragment_recent_orders, or wraps a tree already built from it, and holds its
 * RecyclerView and SwipeRefreshLayout. Each inflate overload passes its new root to bind. bind
 * finds rv_recent_orders first and srl_recent_orders second, then constructs the binding. If
 * either is absent, it throws a NullPointerException naming the first missing ID.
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
 * Typed references to the two ID'd views of R.layout.fragment_recent_orders, resolved once in
 * bind.
 */
public final class FragmentRecentOrdersBinding implements ViewBinding {
  /**
   * Must be a FrameLayout. The cast happens only when bind constructs the binding, so any missing
   * ID is detected before a wrong root type is.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecentOrders;

  @NonNull
  public final SwipeRefreshLayout srlRecentOrders;

  private FragmentRecentOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRecentOrders, @NonNull SwipeRefreshLayout srlRecentOrders) {
    this.rootView = rootView;
    this.rvRecentOrders = rvRecentOrders;
    this.srlRecentOrders = srlRecentOrders;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root is neither given parent layout params nor
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's root, which is what bind
    // needs. The explicit addView handles attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recent_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentOrdersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step records its ID before the lookup, so a break carries the missing ID out of the
    // block. If both views are missing, only rv_recent_orders is reported.
    missingId: {
      id = R.id.rv_recent_orders;
      RecyclerView rvRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentOrders == null) {
        break missingId;
      }

      id = R.id.srl_recent_orders;
      SwipeRefreshLayout srlRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (srlRecentOrders == null) {
        break missingId;
      }

      return new FragmentRecentOrdersBinding((FrameLayout) rootView, rvRecentOrders,
          srlRecentOrders);
    }
    // getResourceName maps the numeric ID to its package:type/entry name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
