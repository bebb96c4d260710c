/*
 * Gives typed access to the views of the list_item_delivery_date layout, whose root must be a
 * FrameLayout. Both inflate calls create the view tree and pass it to bind, which finds the card,
 * image and text views by ID and hands them with the root to the private constructor. A caller can
 * also call bind directly on a view that is already inflated. Once built, the object only holds
 * references and exposes the root through getRoot.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemDeliveryDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvDeliverydateSelected;

  /**
   * Not found by a child lookup: bind fills this with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final FrameLayout flDeliverydateLi;

  @NonNull
  public final ImageView ivDeliverydateDisabled;

  @NonNull
  public final TextView tvDeliverydateLiDate;

  private ListItemDeliveryDateBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvDeliverydateSelected, @NonNull FrameLayout flDeliverydateLi,
      @NonNull ImageView ivDeliverydateDisabled, @NonNull TextView tvDeliverydateLiDate) {
    this.rootView = rootView;
    this.cvDeliverydateSelected = cvDeliverydateSelected;
    this.flDeliverydateLi = flDeliverydateLi;
    this.ivDeliverydateDisabled = ivDeliverydateDisabled;
    this.tvDeliverydateLiDate = tvDeliverydateLiDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeliveryDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeliveryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so the parent only supplies layout params here. Attaching
    // happens separately below, which requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_delivery_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeliveryDateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a lookup returns null the break leaves id
    // holding exactly the missing ID. Lookups run in field order, and only the first absent view
    // is reported.
    missingId: {
      id = R.id.cv_deliverydate_selected;
      MaterialCardView cvDeliverydateSelected = ViewBindings.findChildViewById(rootView, id);
      if (cvDeliverydateSelected == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout. It runs after the
      // card lookup, so a missing card is reported before a wrong root type.
      FrameLayout flDeliverydateLi = (FrameLayout) rootView;

      id = R.id.iv_deliverydate_disabled;
      ImageView ivDeliverydateDisabled = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliverydateDisabled == null) {
        break missingId;
      }

      id = R.id.tv_deliverydate_li_date;
      TextView tvDeliverydateLiDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverydateLiDate == null) {
        break missingId;
      }

      return new ListItemDeliveryDateBinding((FrameLayout) rootView, cvDeliverydateSelected,
          flDeliverydateLi, ivDeliverydateDisabled, tvDeliverydateLiDate);
    }
    // Turns the numeric ID into its resource name for the message; a missing text view, for
    // example, appears as "package:id/tv_deliverydate_li_date" rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
