/*
 * Holds the image and four text views of the list_item_recent_orders card so callers can fill them
 * without repeated ID lookups. Creation runs inflate, then bind. Bind finds each child by ID and,
 * on the first absent one, throws a NullPointerException whose message carries that ID's resource
 * name. Otherwise it casts the root to CardView and passes everything to the private constructor.
 * getRoot returns that CardView, the view to hand to a container.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

public final class ListItemRecentOrdersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivListItemRecentOrders;

  @NonNull
  public final TextView tvListItemRecentOrdersDate;

  @NonNull
  public final TextView tvListItemRecentOrdersDeliveryDate;

  @NonNull
  public final TextView tvListItemRecentOrdersForDelivery;

  @NonNull
  public final TextView tvListItemRecentOrdersPrice;

  /**
   * Private: bind is the only path to an instance, and it passes only non-null views.
   */
  private ListItemRecentOrdersBinding(@NonNull CardView rootView,
      @NonNull ImageView ivListItemRecentOrders, @NonNull TextView tvListItemRecentOrdersDate,
      @NonNull TextView tvListItemRecentOrdersDeliveryDate,
      @NonNull TextView tvListItemRecentOrdersForDelivery,
      @NonNull TextView tvListItemRecentOrdersPrice) {
    this.rootView = rootView;
    this.ivListItemRecentOrders = ivListItemRecentOrders;
    this.tvListItemRecentOrdersDate = tvListItemRecentOrdersDate;
    this.tvListItemRecentOrdersDeliveryDate = tvListItemRecentOrdersDeliveryDate;
    this.tvListItemRecentOrdersForDelivery = tvListItemRecentOrdersForDelivery;
    this.tvListItemRecentOrdersPrice = tvListItemRecentOrdersPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only serves for layout params here. Attaching happens in the next
    // step so that bind receives the inflated root; inflating with attach set to true would return
    // the parent instead.
    View root = inflater.inflate(R.layout.list_item_recent_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecentOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id just before its lookup, so a break leaves id at the view that was
    // not found. For example, without tv_list_item_recent_orders_delivery_date, the two lookups
    // before it succeed, the third breaks, and that ID is reported.
    missingId: {
      id = R.id.iv_list_item_recent_orders;
      ImageView ivListItemRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemRecentOrders == null) {
        break missingId;
      }

      id = R.id.tv_list_item_recent_orders_date;
      TextView tvListItemRecentOrdersDate = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemRecentOrdersDate == null) {
        break missingId;
      }

      id = R.id.tv_list_item_recent_orders_delivery_date;
      TextView tvListItemRecentOrdersDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemRecentOrdersDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_list_item_recent_orders_for_delivery;
      TextView tvListItemRecentOrdersForDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemRecentOrdersForDelivery == null) {
        break missingId;
      }

      id = R.id.tv_list_item_recent_orders_price;
      TextView tvListItemRecentOrdersPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemRecentOrdersPrice == null) {
        break missingId;
      }

      return new ListItemRecentOrdersBinding((CardView) rootView, ivListItemRecentOrders,
          tvListItemRecentOrdersDate, tvListItemRecentOrdersDeliveryDate,
          tvListItemRecentOrdersForDelivery, tvListItemRecentOrdersPrice);
    }
    // Runs only after a break, since normal completion returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
