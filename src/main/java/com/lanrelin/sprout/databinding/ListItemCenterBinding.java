/*
 * Inflates R.layout.list_item_center, or wraps a tree already built from it, and holds references
 * to its image and two text views. Both inflate overloads end in bind. bind looks up the image,
 * then the name, then the site view. It returns a binding only when all three are found, and
 * otherwise throws, naming the first missing ID.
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

/**
 * Typed references to the image and two text views of R.layout.list_item_center. The root is a
 * CardView.
 */
public final class ListItemCenterBinding implements ViewBinding {
  /**
   * Must be a CardView. bind casts the root only when constructing the binding, after all three
   * lookups.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivListItemCenter;

  @NonNull
  public final TextView tvListItemCenterName;

  @NonNull
  public final TextView tvListItemCenterSite;

  /**
   * Called only from bind, once every view has been found. The arguments are stored as given.
   */
  private ListItemCenterBinding(@NonNull CardView rootView, @NonNull ImageView ivListItemCenter,
      @NonNull TextView tvListItemCenterName, @NonNull TextView tvListItemCenterSite) {
    this.rootView = rootView;
    this.ivListItemCenter = ivListItemCenter;
    this.tvListItemCenterName = tvListItemCenterName;
    this.tvListItemCenterSite = tvListItemCenterSite;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no addView happens and no parent
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated CardView root rather than parent. When
    // attachToParent is true, addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found. If
    // iv_list_item_center is absent, neither text view is looked up.
    missingId: {
      id = R.id.iv_list_item_center;
      ImageView ivListItemCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemCenter == null) {
        break missingId;
      }

      id = R.id.tv_list_item_center_name;
      TextView tvListItemCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemCenterName == null) {
        break missingId;
      }

      id = R.id.tv_list_item_center_site;
      TextView tvListItemCenterSite = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemCenterSite == null) {
        break missingId;
      }

      // Reached only after all three views are found. A root that is not a CardView throws
      // ClassCastException here.
      return new ListItemCenterBinding((CardView) rootView, ivListItemCenter, tvListItemCenterName,
          tvListItemCenterSite);
    }
    // getResourceName supplies the package:type/entry name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
