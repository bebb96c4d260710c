/*
 * Inflates R.layout.list_item_add_item, or wraps a tree already built from it, and exposes the
 * row's code, name, price and unit text views. Both inflate overloads hand the new root to bind.
 * bind looks up the four IDs in that order and returns a binding only if all are found. Otherwise
 * it throws, naming the first missing ID.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

/**
 * Typed references to the four text views of R.layout.list_item_add_item. The root is a
 * CardView.
 */
public final class ListItemAddItemBinding implements ViewBinding {
  /**
   * Must be a CardView. bind casts the root when constructing the binding, after the four lookups,
   * so a missing ID is reported before a wrong root type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAddItemCode;

  @NonNull
  public final TextView tvAddItemName;

  @NonNull
  public final TextView tvAddItemPrice;

  @NonNull
  public final TextView tvAddItemUnit;

  private ListItemAddItemBinding(@NonNull CardView rootView, @NonNull TextView tvAddItemCode,
      @NonNull TextView tvAddItemName, @NonNull TextView tvAddItemPrice,
      @NonNull TextView tvAddItemUnit) {
    this.rootView = rootView;
    this.tvAddItemCode = tvAddItemCode;
    this.tvAddItemName = tvAddItemName;
    this.tvAddItemPrice = tvAddItemPrice;
    this.tvAddItemUnit = tvAddItemUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is built without parent layout params.
   */
  @NonNull
  public static ListItemAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the CardView root and not parent. parent is
    // attached to only by the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is updated before every lookup, so a break leaves the failing ID in it. For example, if
    // only tv_add_item_price is missing, code and name are found, and then the block exits with id
    // set to tv_add_item_price.
    missingId: {
      id = R.id.tv_add_item_code;
      TextView tvAddItemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAddItemCode == null) {
        break missingId;
      }

      id = R.id.tv_add_item_name;
      TextView tvAddItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddItemName == null) {
        break missingId;
      }

      id = R.id.tv_add_item_price;
      TextView tvAddItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_add_item_unit;
      TextView tvAddItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddItemUnit == null) {
        break missingId;
      }

      // Reached only when all four text views were found. The cast here is where a non-CardView
      // root fails.
      return new ListItemAddItemBinding((CardView) rootView, tvAddItemCode, tvAddItemName,
          tvAddItemPrice, tvAddItemUnit);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
