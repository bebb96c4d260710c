/*
 * Inflates R.layout.fragment_review, or wraps a tree already built from it, and exposes its submit
 * button, progress bar, list and two text views. Both inflate overloads finish in bind. bind looks
 * the IDs up in a fixed order and builds the instance only when every one is found. On the first
 * failure it throws, and no binding exists for that tree.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed references to the five ID'd views of R.layout.fragment_review. All must exist, or bind
 * throws before an instance is built.
 */
public final class FragmentReviewBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It must be a ConstraintLayout, which bind checks by casting only
   * after all five lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReviewSubmit;

  @NonNull
  public final ProgressBar progressReview;

  @NonNull
  public final RecyclerView rvReviewItems;

  @NonNull
  public final TextView tvReviewErrorMessage;

  @NonNull
  public final TextView tvReviewSubmitting;

  /**
   * Reached only from bind, with every argument already found and non-null. The views are stored
   * unchanged.
   */
  private FragmentReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReviewSubmit, @NonNull ProgressBar progressReview,
      @NonNull RecyclerView rvReviewItems, @NonNull TextView tvReviewErrorMessage,
      @NonNull TextView tvReviewSubmitting) {
    this.rootView = rootView;
    this.btnReviewSubmit = btnReviewSubmit;
    this.progressReview = progressReview;
    this.rvReviewItems = rvReviewItems;
    this.tvReviewErrorMessage = tvReviewErrorMessage;
    this.tvReviewSubmitting = tvReviewSubmitting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the call returns the inflated root itself. parent only
    // supplies layout params here, and must be non-null if attachToParent is true, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is assigned before each lookup, so after any break it holds the ID that failed. Lookups
    // past that point are never reached.
    missingId: {
      id = R.id.btn_review_submit;
      // The result of the generic lookup is cast to MaterialButton. A view with this ID but of
      // another class throws ClassCastException rather than producing null.
      MaterialButton btnReviewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewSubmit == null) {
        break missingId;
      }

      id = R.id.progress_review;
      ProgressBar progressReview = ViewBindings.findChildViewById(rootView, id);
      if (progressReview == null) {
        break missingId;
      }

      id = R.id.rv_review_items;
      RecyclerView rvReviewItems = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewItems == null) {
        break missingId;
      }

      id = R.id.tv_review_error_message;
      TextView tvReviewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_review_submitting;
      TextView tvReviewSubmitting = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewSubmitting == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // only once every ID has been found.
      return new FragmentReviewBinding((ConstraintLayout) rootView, btnReviewSubmit, progressReview,
          rvReviewItems, tvReviewErrorMessage, tvReviewSubmitting);
    }
    // Lookup order sets which ID is reported. Example: with progress_review and
    // tv_review_submitting both absent, the message names only progress_review.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
