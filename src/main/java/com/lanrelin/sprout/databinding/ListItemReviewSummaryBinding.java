/*
 * Binds the eleven child views of the list_item_review_summary card: an image, two LinearLayouts,
 * seven text views and a plain View. inflate creates the tree and passes it to bind. Bind resolves
 * each child by ID in field order and throws a NullPointerException naming the first missing ID.
 * When all are present, it casts the root to CardView and builds the object. The fields are final
 * and public, so callers update the views directly, and getRoot hands back the same CardView that
 * bind received.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

public final class ListItemReviewSummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Resolved from R.id.iv_list_item_recent_orders, the same ID name the recent-orders binding uses
   * for its image. The review summary layout must contain a view with that ID or bind fails.
   */
  @NonNull
  public final ImageView ivListItemRecentOrders;

  @NonNull
  public final LinearLayout llListItemReviewSummaryNotes;

  @NonNull
  public final LinearLayout llListItemReviewSummaryPoNum;

  @NonNull
  public final TextView tvListItemReviewSummaryDeliveryDate;

  @NonNull
  public final TextView tvListItemReviewSummaryForDelivery;

  @NonNull
  public final TextView tvListItemReviewSummaryItemCount;

  @NonNull
  public final TextView tvListItemReviewSummaryMessage;

  @NonNull
  public final TextView tvListItemReviewSummaryNotes;

  @NonNull
  public final TextView tvListItemReviewSummaryPoNum;

  @NonNull
  public final TextView tvListItemReviewSummaryPrice;

  /**
   * Typed as plain View, so the lookup accepts any view class under that ID.
   */
  @NonNull
  public final View vListItemReviewSummaryDivider;

  /**
   * Private; the only caller is bind, after all eleven lookups have returned non-null.
   */
  private ListItemReviewSummaryBinding(@NonNull CardView rootView,
      @NonNull ImageView ivListItemRecentOrders,
      @NonNull LinearLayout llListItemReviewSummaryNotes,
      @NonNull LinearLayout llListItemReviewSummaryPoNum,
      @NonNull TextView tvListItemReviewSummaryDeliveryDate,
      @NonNull TextView tvListItemReviewSummaryForDelivery,
      @NonNull TextView tvListItemReviewSummaryItemCount,
      @NonNull TextView tvListItemReviewSummaryMessage,
      @NonNull TextView tvListItemReviewSummaryNotes,
      @NonNull TextView tvListItemReviewSummaryPoNum, @NonNull TextView tvListItemReviewSummaryPrice,
      @NonNull View vListItemReviewSummaryDivider) {
    this.rootView = rootView;
    this.ivListItemRecentOrders = ivListItemRecentOrders;
    this.llListItemReviewSummaryNotes = llListItemReviewSummaryNotes;
    this.llListItemReviewSummaryPoNum = llListItemReviewSummaryPoNum;
    this.tvListItemReviewSummaryDeliveryDate = tvListItemReviewSummaryDeliveryDate;
    this.tvListItemReviewSummaryForDelivery = tvListItemReviewSummaryForDelivery;
    this.tvListItemReviewSummaryItemCount = tvListItemReviewSummaryItemCount;
    this.tvListItemReviewSummaryMessage = tvListItemReviewSummaryMessage;
    this.tvListItemReviewSummaryNotes = tvListItemReviewSummaryNotes;
    this.tvListItemReviewSummaryPoNum = tvListItemReviewSummaryPoNum;
    this.tvListItemReviewSummaryPrice = tvListItemReviewSummaryPrice;
    this.vListItemReviewSummaryDivider = vListItemReviewSummaryDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the card is returned unattached
    // and without params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReviewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does, and it needs parent to be
    // non-null whenever attachToParent is true. Bind then receives the card itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.list_item_review_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReviewSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path with id
    // still set to the failed ID. For example, if only v_list_item_review_summary_divider is
    // absent, ten lookups succeed, the eleventh breaks, and that ID names the error.
    missingId: {
      id = R.id.iv_list_item_recent_orders;
      ImageView ivListItemRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemRecentOrders == null) {
        break missingId;
      }

      id = R.id.ll_list_item_review_summary_notes;
      LinearLayout llListItemReviewSummaryNotes = ViewBindings.findChildViewById(rootView, id);
      if (llListItemReviewSummaryNotes == null) {
        break missingId;
      }

      id = R.id.ll_list_item_review_summary_po_num;
      LinearLayout llListItemReviewSummaryPoNum = ViewBindings.findChildViewById(rootView, id);
      if (llListItemReviewSummaryPoNum == null) {
        break missingId;
      }

      id = R.id.tv_list_item_review_summary_delivery_date;
      TextView tvListItemReviewSummaryDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemReviewSummaryDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_list_item_review_summary_for_delivery;
      TextView tvListItemReviewSummaryForDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemReviewSummaryForDelivery == null) {
        break missingId;
      }

      id = R.id.tv_list_item_review_summary_item_count;
      TextView tvListItemReviewSummaryItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemReviewSummaryItemCount == null) {
        break missingId;
      }

      id = R.id.tv_list_item_review_summary_message;
      TextView tvListItemReviewSummaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemReviewSummaryMessage == null) {
        break missingId;
      }

      id = R.id.tv_list_item_review_summary_notes;
      TextView tvListItemReviewSummaryNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemReviewSummaryNotes == null) {
        break missingId;
      }

      id = R.id.tv_list_item_review_summary_po_num;
      TextView tvListItemReviewSummaryPoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemReviewSummaryPoNum == null) {
        break missingId;
      }

      id = R.id.tv_list_item_review_summary_price;
      TextView tvListItemReviewSummaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemReviewSummaryPrice == null) {
        break missingId;
      }

      id = R.id.v_list_item_review_summary_divider;
      View vListItemReviewSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (vListItemReviewSummaryDivider == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a CardView only shows up as a
      // ClassCastException when every child exists.
      return new ListItemReviewSummaryBinding((CardView) rootView, ivListItemRecentOrders,
          llListItemReviewSummaryNotes, llListItemReviewSummaryPoNum,
          tvListItemReviewSummaryDeliveryDate, tvListItemReviewSummaryForDelivery,
          tvListItemReviewSummaryItemCount, tvListItemReviewSummaryMessage,
          tvListItemReviewSummaryNotes, tvListItemReviewSummaryPoNum, tvListItemReviewSummaryPrice,
          vListItemReviewSummaryDivider);
    }
    // Builds the message from the resource name of id, which the block left at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
