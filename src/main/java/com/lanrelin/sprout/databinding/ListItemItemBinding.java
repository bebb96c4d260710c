/*
 * Binds the nine child views of the list_item_item layout, a CardView holding two image buttons, a
 * LinearLayout and six text views, to public final fields. inflate builds the view tree and passes
 * it to bind, which looks up each child by ID in a fixed order. Bind stops at the first child that
 * is absent and throws with that ID's resource name. Only when all nine are found is the root cast
 * to CardView and the binding built. Callers read and change the views through the fields; the
 * object keeps no other state.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

public final class ListItemItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton ibItemMinus;

  @NonNull
  public final ImageButton ibItemPlus;

  @NonNull
  public final LinearLayout llQuantityStepper;

  @NonNull
  public final TextView tvItemCode;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemQuantity;

  @NonNull
  public final TextView tvItemSubtotal;

  @NonNull
  public final TextView tvItemUnit;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private ListItemItemBinding(@NonNull CardView rootView, @NonNull ImageButton ibItemMinus,
      @NonNull ImageButton ibItemPlus, @NonNull LinearLayout llQuantityStepper,
      @NonNull TextView tvItemCode, @NonNull TextView tvItemName, @NonNull TextView tvItemPrice,
      @NonNull TextView tvItemQuantity, @NonNull TextView tvItemSubtotal,
      @NonNull TextView tvItemUnit) {
    this.rootView = rootView;
    this.ibItemMinus = ibItemMinus;
    this.ibItemPlus = ibItemPlus;
    this.llQuantityStepper = llQuantityStepper;
    this.tvItemCode = tvItemCode;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvItemQuantity = tvItemQuantity;
    this.tvItemSubtotal = tvItemSubtotal;
    this.tvItemUnit = tvItemUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build layout params for the root, so the
    // root's XML layout attributes are not applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false regardless of the argument. Attaching, when asked for, is a
    // plain addView, which needs a non-null parent; bind then gets the card itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.list_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemItemBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting. If both tv_item_price and tv_item_unit are absent, the
    // break happens at tv_item_price, so only that ID appears in the exception.
    missingId: {
      id = R.id.ib_item_minus;
      ImageButton ibItemMinus = ViewBindings.findChildViewById(rootView, id);
      if (ibItemMinus == null) {
        break missingId;
      }

      id = R.id.ib_item_plus;
      ImageButton ibItemPlus = ViewBindings.findChildViewById(rootView, id);
      if (ibItemPlus == null) {
        break missingId;
      }

      id = R.id.ll_quantity_stepper;
      LinearLayout llQuantityStepper = ViewBindings.findChildViewById(rootView, id);
      if (llQuantityStepper == null) {
        break missingId;
      }

      id = R.id.tv_item_code;
      TextView tvItemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCode == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_quantity;
      TextView tvItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQuantity == null) {
        break missingId;
      }

      id = R.id.tv_item_subtotal;
      TextView tvItemSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_item_unit;
      TextView tvItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnit == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views; the cast requires the root to
      // be a CardView.
      return new ListItemItemBinding((CardView) rootView, ibItemMinus, ibItemPlus,
          llQuantityStepper, tvItemCode, tvItemName, tvItemPrice, tvItemQuantity, tvItemSubtotal,
          tvItemUnit);
    }
    // getResourceName resolves id through the root view's resources, so the message carries a
    // readable name instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
