/*
 * Turns the fragment_additional_info layout into an object holding its LinearLayout root plus two
 * EditTexts, a ConstraintLayout and a TextView. A caller inflates through either inflate overload
 * or wraps an existing tree with bind. Each path resolves the four ids in sequence and builds the
 * instance only if every lookup succeeds. Otherwise bind throws a NullPointerException carrying
 * the missing resource's name, so a half-filled binding cannot escape.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

public final class FragmentAdditionalInfoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout so callers need no cast to reach
   * LinearLayout methods.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAdditionalInfoNotes;

  @NonNull
  public final EditText etAdditionalInfoPurchase;

  /**
   * Declared as ConstraintLayout, so whatever view carries this id must be one or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llAdditionalInfoPurchase;

  @NonNull
  public final TextView tvAdditionalInfoPurchase;

  private FragmentAdditionalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAdditionalInfoNotes, @NonNull EditText etAdditionalInfoPurchase,
      @NonNull ConstraintLayout llAdditionalInfoPurchase,
      @NonNull TextView tvAdditionalInfoPurchase) {
    this.rootView = rootView;
    this.etAdditionalInfoNotes = etAdditionalInfoNotes;
    this.etAdditionalInfoPurchase = etAdditionalInfoPurchase;
    this.llAdditionalInfoPurchase = llAdditionalInfoPurchase;
    this.tvAdditionalInfoPurchase = tvAdditionalInfoPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment, so the returned root has no parent layout params
    // and shows nothing until placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is done by hand below so the
    // value handed to bind is the new root, not the parent.
    View root = inflater.inflate(R.layout.fragment_additional_info, parent, false);
    // Requires parent to be non-null whenever attachToParent is true, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.et_additional_info_notes;
      EditText etAdditionalInfoNotes = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalInfoNotes == null) {
        break missingId;
      }

      id = R.id.et_additional_info_purchase;
      EditText etAdditionalInfoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalInfoPurchase == null) {
        break missingId;
      }

      id = R.id.ll_additional_info_purchase;
      ConstraintLayout llAdditionalInfoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalInfoPurchase == null) {
        break missingId;
      }

      id = R.id.tv_additional_info_purchase;
      TextView tvAdditionalInfoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfoPurchase == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different top-level type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentAdditionalInfoBinding((LinearLayout) rootView, etAdditionalInfoNotes,
          etAdditionalInfoPurchase, llAdditionalInfoPurchase, tvAdditionalInfoPurchase);
    }
    // With tv_additional_info_purchase as the only absent view, the first three checks pass, id
    // ends on that id, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
