/*
 * Holds typed references to the fragment_help layout's LinearLayout root, its five EditTexts and
 * one RadioGroup. inflate builds the tree from the layout resource and passes it to bind, which
 * can also wrap an existing tree. bind resolves the six ids one by one and creates the instance
 * only once every view is present. If a view is absent, bind stops and throws a
 * NullPointerException carrying that resource's name.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Private root; getRoot hands it out typed as LinearLayout so no cast is needed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHelpComments;

  @NonNull
  public final EditText etHelpCompany;

  @NonNull
  public final EditText etHelpCphone;

  @NonNull
  public final EditText etHelpEmail;

  @NonNull
  public final EditText etHelpName;

  /**
   * Declared as RadioGroup, so the view with this id must be one, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RadioGroup rgHelpPreferred;

  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull EditText etHelpComments,
      @NonNull EditText etHelpCompany, @NonNull EditText etHelpCphone,
      @NonNull EditText etHelpEmail, @NonNull EditText etHelpName,
      @NonNull RadioGroup rgHelpPreferred) {
    this.rootView = rootView;
    this.etHelpComments = etHelpComments;
    this.etHelpCompany = etHelpCompany;
    this.etHelpCphone = etHelpCphone;
    this.etHelpEmail = etHelpEmail;
    this.etHelpName = etHelpName;
    this.rgHelpPreferred = rgHelpPreferred;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; nothing appears on screen until getRoot
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The inflater always gets false because, when
    // attaching, it would return the parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.et_help_comments;
      EditText etHelpComments = ViewBindings.findChildViewById(rootView, id);
      if (etHelpComments == null) {
        break missingId;
      }

      id = R.id.et_help_company;
      EditText etHelpCompany = ViewBindings.findChildViewById(rootView, id);
      if (etHelpCompany == null) {
        break missingId;
      }

      id = R.id.et_help_cphone;
      EditText etHelpCphone = ViewBindings.findChildViewById(rootView, id);
      if (etHelpCphone == null) {
        break missingId;
      }

      id = R.id.et_help_email;
      EditText etHelpEmail = ViewBindings.findChildViewById(rootView, id);
      if (etHelpEmail == null) {
        break missingId;
      }

      id = R.id.et_help_name;
      EditText etHelpName = ViewBindings.findChildViewById(rootView, id);
      if (etHelpName == null) {
        break missingId;
      }

      // Last check in the chain, so it runs only after all five EditTexts have been found.
      id = R.id.rg_help_preferred;
      RadioGroup rgHelpPreferred = ViewBindings.findChildViewById(rootView, id);
      if (rgHelpPreferred == null) {
        break missingId;
      }

      // Reached only with six non-null views, and the top-level view must be a LinearLayout for
      // the cast to succeed.
      return new FragmentHelpBinding((LinearLayout) rootView, etHelpComments, etHelpCompany,
          etHelpCphone, etHelpEmail, etHelpName, rgHelpPreferred);
    }
    // If et_help_email and rg_help_preferred are both missing, the chain breaks at et_help_email,
    // the fourth check, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
