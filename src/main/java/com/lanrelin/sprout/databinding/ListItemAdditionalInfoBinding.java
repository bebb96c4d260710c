/*
 * Inflates R.layout.list_item_additional_info, or wraps a tree already built from it, and exposes
 * its views as typed fields. Both inflate overloads finish in bind. bind looks up the two
 * containers first and then the two text views. It builds the binding only when all four exist.
 * Otherwise it throws, naming the first ID that was not found.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

/**
 * Typed references to the four ID'd views of R.layout.list_item_additional_info: two
 * LinearLayout containers and two TextViews. All are required.
 */
public final class ListItemAdditionalInfoBinding implements ViewBinding {
  /**
   * Must be a CardView. bind performs the cast only when constructing the binding, so missing IDs
   * are detected first.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llListItemAdditionalInfoNotes;

  @NonNull
  public final LinearLayout llListItemAdditionalInfoPoNum;

  @NonNull
  public final TextView tvListItemAdditionalInfoNotes;

  @NonNull
  public final TextView tvListItemAdditionalInfoPoNum;

  /**
   * Private, so a binding exists only after bind has found all four views. The arguments are
   * stored without further checks.
   */
  private ListItemAdditionalInfoBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llListItemAdditionalInfoNotes,
      @NonNull LinearLayout llListItemAdditionalInfoPoNum,
      @NonNull TextView tvListItemAdditionalInfoNotes,
      @NonNull TextView tvListItemAdditionalInfoPoNum) {
    this.rootView = rootView;
    this.llListItemAdditionalInfoNotes = llListItemAdditionalInfoNotes;
    this.llListItemAdditionalInfoPoNum = llListItemAdditionalInfoPoNum;
    this.tvListItemAdditionalInfoNotes = tvListItemAdditionalInfoNotes;
    this.tvListItemAdditionalInfoPoNum = tvListItemAdditionalInfoPoNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own CardView root, which bind
    // requires. parent supplies only layout params here, and it is attached to through addView
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_additional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdditionalInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step stores its ID before looking it up, so a break hands the missing ID to the code
    // after the block. Later IDs are not checked after a failure.
    missingId: {
      id = R.id.ll_list_item_additional_info_notes;
      // The generic lookup result is cast to LinearLayout. A view with this ID but of another
      // class throws ClassCastException here instead of breaking out.
      LinearLayout llListItemAdditionalInfoNotes = ViewBindings.findChildViewById(rootView, id);
      if (llListItemAdditionalInfoNotes == null) {
        break missingId;
      }

      id = R.id.ll_list_item_additional_info_po_num;
      LinearLayout llListItemAdditionalInfoPoNum = ViewBindings.findChildViewById(rootView, id);
      if (llListItemAdditionalInfoPoNum == null) {
        break missingId;
      }

      id = R.id.tv_list_item_additional_info_notes;
      TextView tvListItemAdditionalInfoNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemAdditionalInfoNotes == null) {
        break missingId;
      }

      id = R.id.tv_list_item_additional_info_po_num;
      TextView tvListItemAdditionalInfoPoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemAdditionalInfoPoNum == null) {
        break missingId;
      }

      // All four lookups succeeded. A root that is not a CardView fails with ClassCastException at
      // this cast.
      return new ListItemAdditionalInfoBinding((CardView) rootView, llListItemAdditionalInfoNotes,
          llListItemAdditionalInfoPoNum, tvListItemAdditionalInfoNotes,
          tvListItemAdditionalInfoPoNum);
    }
    // Only the first missing ID in lookup order is reported. Example: with
    // ll_list_item_additional_info_po_num and tv_list_item_additional_info_notes both absent, the
    // message names the po_num container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
