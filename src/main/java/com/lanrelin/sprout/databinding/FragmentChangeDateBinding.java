/*
 * Wraps the fragment_change_date layout in an object that gives typed access to its
 * ConstraintLayout root and ten child views: three MaterialButtons, three LinearLayouts, a
 * RecyclerView and three TextViews. inflate creates the tree from the layout resource and hands it
 * to bind. bind can also be called on a tree that already exists. bind fetches the children one id
 * at a time, in the order the fields are declared, and passes them to the private constructor only
 * when none is null. The first id that is not found stops the chain, and the method throws a
 * NullPointerException naming it. As a result every public field of a returned instance refers to
 * a real view.
 */
package com.lanrelin.sprout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelin.sprout.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentChangeDateBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with a ConstraintLayout return type so callers avoid
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChangedateContinue;

  @NonNull
  public final MaterialButton btnChangedateMonths;

  @NonNull
  public final MaterialButton btnChangedateYears;

  @NonNull
  public final LinearLayout llChangedateDowHeader;

  @NonNull
  public final LinearLayout llChangedateHeader;

  @NonNull
  public final LinearLayout llChangedateMonthyear;

  @NonNull
  public final RecyclerView rvChangedateCalendar;

  @NonNull
  public final TextView tvChangedateCurrentDeliveryDate;

  @NonNull
  public final TextView tvChangedateNextAvailable;

  @NonNull
  public final TextView tvChangedateWelcome;

  /**
   * Stores its arguments as given and does no checks; within this class it is called only from
   * bind, which has already ruled out every null.
   */
  private FragmentChangeDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChangedateContinue, @NonNull MaterialButton btnChangedateMonths,
      @NonNull MaterialButton btnChangedateYears, @NonNull LinearLayout llChangedateDowHeader,
      @NonNull LinearLayout llChangedateHeader, @NonNull LinearLayout llChangedateMonthyear,
      @NonNull RecyclerView rvChangedateCalendar,
      @NonNull TextView tvChangedateCurrentDeliveryDate,
      @NonNull TextView tvChangedateNextAvailable, @NonNull TextView tvChangedateWelcome) {
    this.rootView = rootView;
    this.btnChangedateContinue = btnChangedateContinue;
    this.btnChangedateMonths = btnChangedateMonths;
    this.btnChangedateYears = btnChangedateYears;
    this.llChangedateDowHeader = llChangedateDowHeader;
    this.llChangedateHeader = llChangedateHeader;
    this.llChangedateMonthyear = llChangedateMonthyear;
    this.rvChangedateCalendar = rvChangedateCalendar;
    this.tvChangedateCurrentDeliveryDate = tvChangedateCurrentDeliveryDate;
    this.tvChangedateNextAvailable = tvChangedateNextAvailable;
    this.tvChangedateWelcome = tvChangedateWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: null parent and false, so the caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false. With true it would return the parent instead of the
    // inflated root, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_change_date, parent, false);
    // Attachment happens only after inflation and requires a non-null parent, since addView is
    // invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeDateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so the first of several missing views is the one reported.
      id = R.id.btn_changedate_continue;
      // findChildViewById is generic, so the result is cast to the variable's type; a view of
      // another class under this id throws ClassCastException here rather than the missing-view
      // error.
      MaterialButton btnChangedateContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnChangedateContinue == null) {
        break missingId;
      }

      id = R.id.btn_changedate_months;
      MaterialButton btnChangedateMonths = ViewBindings.findChildViewById(rootView, id);
      if (btnChangedateMonths == null) {
        break missingId;
      }

      id = R.id.btn_changedate_years;
      MaterialButton btnChangedateYears = ViewBindings.findChildViewById(rootView, id);
      if (btnChangedateYears == null) {
        break missingId;
      }

      id = R.id.ll_changedate_dow_header;
      LinearLayout llChangedateDowHeader = ViewBindings.findChildViewById(rootView, id);
      if (llChangedateDowHeader == null) {
        break missingId;
      }

      id = R.id.ll_changedate_header;
      LinearLayout llChangedateHeader = ViewBindings.findChildViewById(rootView, id);
      if (llChangedateHeader == null) {
        break missingId;
      }

      id = R.id.ll_changedate_monthyear;
      LinearLayout llChangedateMonthyear = ViewBindings.findChildViewById(rootView, id);
      if (llChangedateMonthyear == null) {
        break missingId;
      }

      id = R.id.rv_changedate_calendar;
      RecyclerView rvChangedateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvChangedateCalendar == null) {
        break missingId;
      }

      id = R.id.tv_changedate_current_delivery_date;
      TextView tvChangedateCurrentDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangedateCurrentDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_changedate_next_available;
      TextView tvChangedateNextAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvChangedateNextAvailable == null) {
        break missingId;
      }

      id = R.id.tv_changedate_welcome;
      TextView tvChangedateWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvChangedateWelcome == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast additionally requires the
      // layout's top view to be a ConstraintLayout.
      return new FragmentChangeDateBinding((ConstraintLayout) rootView, btnChangedateContinue,
          btnChangedateMonths, btnChangedateYears, llChangedateDowHeader, llChangedateHeader,
          llChangedateMonthyear, rvChangedateCalendar, tvChangedateCurrentDeliveryDate,
          tvChangedateNextAvailable, tvChangedateWelcome);
    }
    // Runs after a break. If rv_changedate_calendar and tv_changedate_welcome are both missing,
    // the first seven checks pass, the eighth lookup breaks with id set to rv_changedate_calendar,
    // and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
