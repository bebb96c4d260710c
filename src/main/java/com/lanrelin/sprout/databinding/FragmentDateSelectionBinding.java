/*
 * Provides typed access to the fragment_date_selection layout's ConstraintLayout root and its
 * eleven child views. These are three MaterialButtons, three LinearLayouts, one RecyclerView and
 * four TextViews. Both inflate overloads build the tree from the layout resource and pass it to
 * bind, which can also wrap a tree inflated elsewhere. bind looks up each id in field order and
 * calls the private constructor only after every view has been found. If one is absent, control
 * leaves the labeled block early and a NullPointerException naming that resource is thrown. No
 * instance with a null field is ever produced.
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

public final class FragmentDateSelectionBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout, so callers can call layout methods
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDateselectContinue;

  @NonNull
  public final MaterialButton btnDateselectMonths;

  @NonNull
  public final MaterialButton btnDateselectYears;

  @NonNull
  public final LinearLayout llDateselectDowHeader;

  @NonNull
  public final LinearLayout llDateselectHeader;

  @NonNull
  public final LinearLayout llDateselectMonthyear;

  @NonNull
  public final RecyclerView rvDateselectCalendar;

  @NonNull
  public final TextView tvDateselectCustomerName;

  @NonNull
  public final TextView tvDateselectNextAvailable;

  @NonNull
  public final TextView tvDateselectNextAvailableDate;

  @NonNull
  public final TextView tvDateselectWelcome;

  /**
   * Only records references, with no validation of its own. In the shown code its one caller is
   * bind, after every argument has passed a null check.
   */
  private FragmentDateSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDateselectContinue, @NonNull MaterialButton btnDateselectMonths,
      @NonNull MaterialButton btnDateselectYears, @NonNull LinearLayout llDateselectDowHeader,
      @NonNull LinearLayout llDateselectHeader, @NonNull LinearLayout llDateselectMonthyear,
      @NonNull RecyclerView rvDateselectCalendar, @NonNull TextView tvDateselectCustomerName,
      @NonNull TextView tvDateselectNextAvailable,
      @NonNull TextView tvDateselectNextAvailableDate, @NonNull TextView tvDateselectWelcome) {
    this.rootView = rootView;
    this.btnDateselectContinue = btnDateselectContinue;
    this.btnDateselectMonths = btnDateselectMonths;
    this.btnDateselectYears = btnDateselectYears;
    this.llDateselectDowHeader = llDateselectDowHeader;
    this.llDateselectHeader = llDateselectHeader;
    this.llDateselectMonthyear = llDateselectMonthyear;
    this.rvDateselectCalendar = rvDateselectCalendar;
    this.tvDateselectCustomerName = tvDateselectCustomerName;
    this.tvDateselectNextAvailable = tvDateselectNextAvailable;
    this.tvDateselectNextAvailableDate = tvDateselectNextAvailableDate;
    this.tvDateselectWelcome = tvDateselectWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no parent layout params
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the inflated root. When attaching, it
    // would return the parent, and the lookups in bind would start from the wrong view.
    View root = inflater.inflate(R.layout.fragment_date_selection, parent, false);
    // A true flag assumes a non-null parent; a null one makes the addView call throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The eleven checks form one chain in field order, and each check runs only after the
      // previous ones succeeded.
      id = R.id.btn_dateselect_continue;
      // Each result is cast to the declared type, so a view of the wrong class under this id
      // raises ClassCastException at this point rather than being reported as missing.
      MaterialButton btnDateselectContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnDateselectContinue == null) {
        break missingId;
      }

      id = R.id.btn_dateselect_months;
      MaterialButton btnDateselectMonths = ViewBindings.findChildViewById(rootView, id);
      if (btnDateselectMonths == null) {
        break missingId;
      }

      id = R.id.btn_dateselect_years;
      MaterialButton btnDateselectYears = ViewBindings.findChildViewById(rootView, id);
      if (btnDateselectYears == null) {
        break missingId;
      }

      id = R.id.ll_dateselect_dow_header;
      LinearLayout llDateselectDowHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDateselectDowHeader == null) {
        break missingId;
      }

      id = R.id.ll_dateselect_header;
      LinearLayout llDateselectHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDateselectHeader == null) {
        break missingId;
      }

      id = R.id.ll_dateselect_monthyear;
      LinearLayout llDateselectMonthyear = ViewBindings.findChildViewById(rootView, id);
      if (llDateselectMonthyear == null) {
        break missingId;
      }

      id = R.id.rv_dateselect_calendar;
      RecyclerView rvDateselectCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvDateselectCalendar == null) {
        break missingId;
      }

      id = R.id.tv_dateselect_customer_name;
      TextView tvDateselectCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDateselectCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_dateselect_next_available;
      TextView tvDateselectNextAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvDateselectNextAvailable == null) {
        break missingId;
      }

      id = R.id.tv_dateselect_next_available_date;
      TextView tvDateselectNextAvailableDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDateselectNextAvailableDate == null) {
        break missingId;
      }

      id = R.id.tv_dateselect_welcome;
      TextView tvDateselectWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvDateselectWelcome == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast still needs the top-level view to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentDateSelectionBinding((ConstraintLayout) rootView, btnDateselectContinue,
          btnDateselectMonths, btnDateselectYears, llDateselectDowHeader, llDateselectHeader,
          llDateselectMonthyear, rvDateselectCalendar, tvDateselectCustomerName,
          tvDateselectNextAvailable, tvDateselectNextAvailableDate, tvDateselectWelcome);
    }
    // Runs after a break. If only tv_dateselect_customer_name is absent, the first seven lookups
    // pass, the eighth breaks, and id names that view. With tv_dateselect_welcome also missing,
    // the customer name is still reported, because the chain stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
