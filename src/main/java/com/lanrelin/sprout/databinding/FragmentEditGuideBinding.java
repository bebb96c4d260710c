/*
 * Binds the fragment_edit_guide layout to an object holding its FrameLayout root and a single
 * RecyclerView. inflate creates the view tree and passes it to bind. bind builds the instance only
 * if the RecyclerView is found, and otherwise throws a NullPointerException naming the missing id.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

public final class FragmentEditGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvEditGuideItems;

  private FragmentEditGuideBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvEditGuideItems) {
    this.rootView = rootView;
    this.rvEditGuideItems = rvEditGuideItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller places getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the new root. A true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_edit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_edit_guide_items;
      RecyclerView rvEditGuideItems = ViewBindings.findChildViewById(rootView, id);
      if (rvEditGuideItems == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout, or it throws
      // ClassCastException.
      return new FragmentEditGuideBinding((FrameLayout) rootView, rvEditGuideItems);
    }
    // Reached only if rv_edit_guide_items was not found, so id holds that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
