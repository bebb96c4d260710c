/*
 * Inflates R.layout.fragment_order, or wraps a view tree already built from it, and exposes the
 * tree's views as typed final fields. Both inflate overloads end in bind. bind looks up each
 * required ID under the root in a fixed order. It then either builds the instance through the
 * private constructor or throws, naming the first ID it could not find. Every field is set once,
 * so a binding describes only the tree it was built from, and each inflate call yields a new one.
 * clOrder and getRoot() are the same ConstraintLayout.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds typed references to the ID'd views of R.layout.fragment_order. They are resolved once in
 * bind, so callers never look them up again.
 */
public final class FragmentOrderBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the passed view to ConstraintLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOrderAdditionalInfo;

  @NonNull
  public final MaterialButton btnOrderReview;

  /**
   * Not found by ID: bind assigns the root view itself here, so clOrder and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clOrderSearch;

  @NonNull
  public final EditText etOrderSearch;

  @NonNull
  public final ImageView ivOrderSearch;

  @NonNull
  public final ImageView ivOrderShoppingBasket;

  @NonNull
  public final LinearLayout llOrderButtons;

  @NonNull
  public final ConstraintLayout llOrderTotals;

  @NonNull
  public final ProgressBar progressOrder;

  @NonNull
  public final RecyclerView rvOrderItems;

  @NonNull
  public final TextView tvOrderMinimumAmount;

  @NonNull
  public final TextView tvOrderPricesFooter;

  @NonNull
  public final TextView tvOrderTotal;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The arguments are
   * stored as given, without further checks.
   */
  private FragmentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOrderAdditionalInfo, @NonNull MaterialButton btnOrderReview,
      @NonNull ConstraintLayout clOrder, @NonNull ConstraintLayout clOrderSearch,
      @NonNull EditText etOrderSearch, @NonNull ImageView ivOrderSearch,
      @NonNull ImageView ivOrderShoppingBasket, @NonNull LinearLayout llOrderButtons,
      @NonNull ConstraintLayout llOrderTotals, @NonNull ProgressBar progressOrder,
      @NonNull RecyclerView rvOrderItems, @NonNull TextView tvOrderMinimumAmount,
      @NonNull TextView tvOrderPricesFooter, @NonNull TextView tvOrderTotal) {
    this.rootView = rootView;
    this.btnOrderAdditionalInfo = btnOrderAdditionalInfo;
    this.btnOrderReview = btnOrderReview;
    this.clOrder = clOrder;
    this.clOrderSearch = clOrderSearch;
    this.etOrderSearch = etOrderSearch;
    this.ivOrderSearch = ivOrderSearch;
    this.ivOrderShoppingBasket = ivOrderShoppingBasket;
    this.llOrderButtons = llOrderButtons;
    this.llOrderTotals = llOrderTotals;
    this.progressOrder = progressOrder;
    this.rvOrderItems = rvOrderItems;
    this.tvOrderMinimumAmount = tvOrderMinimumAmount;
    this.tvOrderPricesFooter = tvOrderPricesFooter;
    this.tvOrderTotal = tvOrderTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is involved, and the returned root is
   * detached.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent but not attach it. As a result this call returns the layout's own root, never
    // parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if an ID is missing the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree comes from fragment_order, including one inflated elsewhere. The
   * given view becomes both the root and clOrder.
   */
  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Labeled block: id is set before each lookup, so a break leaves id holding the ID that was
    // not found, for the code after the block. Reaching the return inside the block means every
    // lookup succeeded.
    missingId: {
      id = R.id.btn_order_additional_info;
      // The generic result is cast to the local's type. A view that has this ID but is of another
      // class therefore throws ClassCastException here instead of yielding null.
      MaterialButton btnOrderAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.btn_order_review;
      MaterialButton btnOrderReview = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderReview == null) {
        break missingId;
      }

      // This cast runs after only two lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any of the later IDs are checked.
      ConstraintLayout clOrder = (ConstraintLayout) rootView;

      id = R.id.cl_order_search;
      ConstraintLayout clOrderSearch = ViewBindings.findChildViewById(rootView, id);
      if (clOrderSearch == null) {
        break missingId;
      }

      id = R.id.et_order_search;
      EditText etOrderSearch = ViewBindings.findChildViewById(rootView, id);
      if (etOrderSearch == null) {
        break missingId;
      }

      id = R.id.iv_order_search;
      ImageView ivOrderSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderSearch == null) {
        break missingId;
      }

      id = R.id.iv_order_shopping_basket;
      ImageView ivOrderShoppingBasket = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderShoppingBasket == null) {
        break missingId;
      }

      id = R.id.ll_order_buttons;
      LinearLayout llOrderButtons = ViewBindings.findChildViewById(rootView, id);
      if (llOrderButtons == null) {
        break missingId;
      }

      id = R.id.ll_order_totals;
      ConstraintLayout llOrderTotals = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTotals == null) {
        break missingId;
      }

      id = R.id.progress_order;
      ProgressBar progressOrder = ViewBindings.findChildViewById(rootView, id);
      if (progressOrder == null) {
        break missingId;
      }

      id = R.id.rv_order_items;
      RecyclerView rvOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderItems == null) {
        break missingId;
      }

      id = R.id.tv_order_minimum_amount;
      TextView tvOrderMinimumAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMinimumAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_prices_footer;
      TextView tvOrderPricesFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPricesFooter == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object as clOrder.
      return new FragmentOrderBinding((ConstraintLayout) rootView, btnOrderAdditionalInfo,
          btnOrderReview, clOrder, clOrderSearch, etOrderSearch, ivOrderSearch,
          ivOrderShoppingBasket, llOrderButtons, llOrderTotals, progressOrder, rvOrderItems,
          tvOrderMinimumAmount, tvOrderPricesFooter, tvOrderTotal);
    }
    // Lookups run in the order above, so only the first gap is reported. Example: with both
    // btn_order_review and tv_order_total absent, the message names only btn_order_review.
    // getResourceName returns the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. Any missing view ends in this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
