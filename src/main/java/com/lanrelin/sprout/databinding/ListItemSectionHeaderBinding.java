/*
 * Gives typed access to the MaterialButton and title TextView of the list_item_section_header
 * layout, whose root must be a ConstraintLayout. inflate creates the tree and passes it to bind.
 * Bind finds the two children by ID and throws a NullPointerException naming the first one absent.
 * Otherwise it builds the object around the root, which getRoot returns.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;
import com.google.android.material.button.MaterialButton;

public final class ListItemSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnListItemSectionHeader;

  @NonNull
  public final TextView tvListItemSectionHeaderTitle;

  private ListItemSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnListItemSectionHeader,
      @NonNull TextView tvListItemSectionHeaderTitle) {
    this.rootView = rootView;
    this.btnListItemSectionHeader = btnListItemSectionHeader;
    this.tvListItemSectionHeaderTitle = tvListItemSectionHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the root is added
    // afterwards, which requires a non-null parent, and bind still receives the root rather than
    // the parent.
    View root = inflater.inflate(R.layout.list_item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first, so if both children are absent the error names
    // btn_list_item_section_header.
    missingId: {
      id = R.id.btn_list_item_section_header;
      MaterialButton btnListItemSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnListItemSectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_list_item_section_header_title;
      TextView tvListItemSectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemSectionHeaderTitle == null) {
        break missingId;
      }

      return new ListItemSectionHeaderBinding((ConstraintLayout) rootView,
          btnListItemSectionHeader, tvListItemSectionHeaderTitle);
    }
    // Reached only through a break; id then holds the ID of the view that was not found, turned
    // here into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
