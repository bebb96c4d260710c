/*
 * Wraps the fragment_add_items layout in an object that holds typed references to its
 * ConstraintLayout root and four child views. Both inflate overloads end in bind. bind looks each
 * child up by id in a fixed order and calls the private constructor only once all four are found.
 * A missing child aborts with a NullPointerException that names its resource, so no constructed
 * instance holds a null field.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

public final class FragmentAddItemsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the return type to ConstraintLayout so
   * callers can use layout methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdditemsSearch;

  @NonNull
  public final EditText etAdditemsSearch;

  @NonNull
  public final ImageView ivAdditemsSearch;

  @NonNull
  public final RecyclerView rvAdditems;

  private FragmentAddItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdditemsSearch, @NonNull EditText etAdditemsSearch,
      @NonNull ImageView ivAdditemsSearch, @NonNull RecyclerView rvAdditems) {
    this.rootView = rootView;
    this.clAdditemsSearch = clAdditemsSearch;
    this.etAdditemsSearch = etAdditemsSearch;
    this.ivAdditemsSearch = ivAdditemsSearch;
    this.rvAdditems = rvAdditems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built without parent layout params and stays
    // detached until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here, because with true it would return the parent
    // rather than the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_add_items, parent, false);
    // A true flag needs a non-null parent, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddItemsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_additems_search;
      ConstraintLayout clAdditemsSearch = ViewBindings.findChildViewById(rootView, id);
      if (clAdditemsSearch == null) {
        break missingId;
      }

      id = R.id.et_additems_search;
      EditText etAdditemsSearch = ViewBindings.findChildViewById(rootView, id);
      if (etAdditemsSearch == null) {
        break missingId;
      }

      id = R.id.iv_additems_search;
      ImageView ivAdditemsSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAdditemsSearch == null) {
        break missingId;
      }

      id = R.id.rv_additems;
      RecyclerView rvAdditems = ViewBindings.findChildViewById(rootView, id);
      if (rvAdditems == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentAddItemsBinding((ConstraintLayout) rootView, clAdditemsSearch,
          etAdditemsSearch, ivAdditemsSearch, rvAdditems);
    }
    // Reached only after a failed lookup. If et_additems_search and rv_additems are both absent,
    // id still holds et_additems_search, because the search stopped there, and only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
