/*
 * Gives typed access to the reorder image, the Switch and the name text of the
 * list_item_edit_guide layout, whose root must be a ConstraintLayout. The inflate overloads create
 * the tree and delegate to bind. Bind resolves the three children by ID and only then casts the
 * root and builds the object. A missing child ends in a NullPointerException naming its ID.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

public final class ListItemEditGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditGuideItemReorder;

  @NonNull
  public final Switch sEditGuide;

  @NonNull
  public final TextView tvEditGuideItemName;

  /**
   * Private, so every instance comes from bind, which passes only non-null view references.
   */
  private ListItemEditGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditGuideItemReorder, @NonNull Switch sEditGuide,
      @NonNull TextView tvEditGuideItemName) {
    this.rootView = rootView;
    this.ivEditGuideItemReorder = ivEditGuideItemReorder;
    this.sEditGuide = sEditGuide;
    this.tvEditGuideItemName = tvEditGuideItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEditGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEditGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, then adds the view itself;
    // parent must be non-null in that case. Bind therefore receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.list_item_edit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEditGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after a break it names the view that was not found.
    // With the Switch absent, for example, id holds R.id.s_edit_guide and the message shows that
    // resource name.
    missingId: {
      id = R.id.iv_edit_guide_item_reorder;
      ImageView ivEditGuideItemReorder = ViewBindings.findChildViewById(rootView, id);
      if (ivEditGuideItemReorder == null) {
        break missingId;
      }

      id = R.id.s_edit_guide;
      Switch sEditGuide = ViewBindings.findChildViewById(rootView, id);
      if (sEditGuide == null) {
        break missingId;
      }

      id = R.id.tv_edit_guide_item_name;
      TextView tvEditGuideItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGuideItemName == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all three children were found.
      return new ListItemEditGuideBinding((ConstraintLayout) rootView, ivEditGuideItemReorder,
          sEditGuide, tvEditGuideItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
