/*
 * Lets the user pick a new delivery date from a month grid fetched through SproutWebProvider, then
 * submits it. didLoginWith stores the page, builds a CalendarDelivery request, clears any earlier
 * choice and loads the calendar; the load callback keeps the Calendar and buildUI fills the month
 * and year buttons and the day grid. The month and year dialogs rewrite the request's m and y and
 * load again, while tapping a day records it with the month and year shown at that moment.
 * Continue writes the chosen date into the page, sends it with changeDate and pops the fragment on
 * success.
 */
package com.lanrelin.sprout.fragments

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrelin.sprout.activities.MainActivity
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.databinding.FragmentChangeDateBinding
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.Calendar
import com.lanrelin.sprout.models.dtos.CalendarDelivery
import com.lanrelin.sprout.models.dtos.CalendarOption
import com.lanrelin.sprout.models.dtos.ChangeDatePage
import com.lanrelin.sprout.models.dtos.DeliveryDate
import com.lanrelin.sprout.viewHolders.CalendarDateItem
import com.google.gson.Gson
import fragNav.managers.FragNavigationManager
import genericList.GenericListItem
import genericList.ReorderableGenericListAdapter

class ChangeDateFragment : SproutFragment() {
    private var _binding : FragmentChangeDateBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView has inflated the layout throws.
     */
    private val binding get() = _binding!!

    /**
     * Set by newInstance or didLoginWith; continueToOrder writes the chosen date into its delivery
     * field before sending it.
     */
    var changeDatePage : ChangeDatePage? = null
    /**
     * Last calendar returned by the server; null until the first load, and cleared again in
     * fragmentDidAppear.
     */
    var calendar : Calendar? = null
    /**
     * Request passed to getCalendar; the month and year dialogs change its m and y before
     * reloading.
     */
    var calendarDelivery : CalendarDelivery? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * The picked day; null until select accepts a tap, and reset by didLoginWith.
     */
    var selectedDeliveryDate : DeliveryDate? = null
    /**
     * Month and year the picked day belongs to, which can differ from the month and year on screen
     * once the user browses elsewhere.
     */
    var selectedDeliveryDateMonth : CalendarOption = CalendarOption()
    var selectedDeliveryDateYear : CalendarOption = CalendarOption()
    override var title: String = "New Order"
    var initialLoad: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Styling, list setup and click handlers must come first, because didLoginWith updates views
     * and later fills the grid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyStyle(siteConfig)
        initializeRecyclerViews()
        initializeClickHandlers()
        changeDatePage?.let {
            didLoginWith(it)
        }
        // Right after didLoginWith, or with no page at all, no day is picked, so the button starts
        // disabled and dimmed to 0.3.
        binding.btnChangedateContinue.isEnabled = isValidSelection()
        binding.btnChangedateContinue.alpha = confirmButtonEnabledAlpha()
    }

    override fun fragmentDidAppear(inboundContext: Context?) {
        super.fragmentDidAppear(inboundContext)

        // A calendar that is already loaded is discarded and MainActivity is asked to prompt a
        // login; the cast throws if another activity hosts this fragment.
        if (this.calendar != null) {
            calendar = null
            (activity as MainActivity).promptLogin()
        }
    }
    private fun initializeRecyclerViews() {
        // Seven columns give one row per week under the day-of-week header.
        binding.rvChangedateCalendar.layoutManager = GridLayoutManager(activity, 7, GridLayoutManager.VERTICAL, false)
        // Empty placeholder; reloadCalendar replaces the adapter once a calendar arrives.
        binding.rvChangedateCalendar.adapter = ReorderableGenericListAdapter(mutableListOf())
    }
 private fun initializeClickHandlers() {
        binding.btnChangedateMonths.setOnClickListener {
            showMonthsDialog()
        }
        binding.btnChangedateYears.setOnClickListener {
            showYearsDialog()
        }
        binding.btnChangedateContinue.setOnClickListener {
            continueToOrder()
        }
    }
    private fun applyStyle(config: SiteConfig) {
        binding.btnChangedateMonths.setBackgroundColor(Color.parseColor(config.primaryColorHex))
        binding.btnChangedateYears.setBackgroundColor(Color.parseColor(config.primaryColorHex))
        binding.llChangedateDowHeader.setBackgroundColor(Color.parseColor(config.primaryColorHex))
        binding.btnChangedateContinue.setBackgroundColor(Color.parseColor(config.primaryColorHex))
    }
    /**
     * Returns silently when detached or when no request exists yet; the failure callback does
     * nothing, so the grid already on screen stays.
     */
    private fun loadCalendar() {
        val context = activity ?: return
        val delivery = calendarDelivery ?: return
        SproutWebProvider.getInstance(context).getCalendar(
                delivery,
                context,
                { c ->
                    calendar = c
                    buildUI(c)
                },
                {  }
        )
        // TODO error
    }

    /**
     * While no day is picked, the stored month and year follow the options the server marks as
     * selected. After a pick they stay on the picked day's month, so reloadCalendar can tell
     * whether the grid shows that month. Example: a day picked in one month stays highlighted only
     * until the user switches to another month, and returns when they switch back.
     */
    private fun buildUI(calendar: Calendar) {
        if (this.selectedDeliveryDate == null) {
            // If the server marks no option, the previous value is kept.
            this.selectedDeliveryDateMonth = selectedMonth(calendar) ?: this.selectedDeliveryDateMonth
            this.selectedDeliveryDateYear = selectedYear(calendar) ?: this.selectedDeliveryDateYear
        }
        selectedMonth(calendar)?.let {
            binding.btnChangedateMonths.setText(it.name)
        }
        selectedYear(calendar)?.let {
            binding.btnChangedateYears.setText(it.name)
        }
        reloadCalendar()
    }

    private fun reloadCalendar() {
        val context: Context = activity ?: return
        val calendar = this.calendar ?: return
        // The saved day is only highlighted while the shown month and year are the chosen day's.
        // Any other month gets an empty DeliveryDate, so no day is marked.
        val initialSelections = if (selectedDeliveryDateMonth.value == selectedMonth(calendar)?.value &&
            selectedDeliveryDateYear.value == selectedYear(calendar)?.value)
            selectedDeliveryDate else DeliveryDate()
        // One item per date the server sends, including days from neighbouring months; a tap on
        // any item goes to select.
        val items: MutableList<GenericListItem> = calendar.dates.map {
            CalendarDateItem(it, initialSelections ?: DeliveryDate(), context) {
                select(it)
            }
        }.toMutableList()
        // A fresh adapter is built on every reload rather than the existing list being updated.
        binding.rvChangedateCalendar.adapter = ReorderableGenericListAdapter(items)
    }
    private fun select(delivery: DeliveryDate) {
        // Taps on days from neighbouring months or on disabled days are ignored, leaving the
        // choice and the button as they were.
        if (delivery.isOtherMonth || delivery.disabled) { return }
        selectedDeliveryDate = delivery
        // The chosen day belongs to the month and year currently shown
        calendar?.let {
            selectedMonth(it)?.let { month -> selectedDeliveryDateMonth = month }
            selectedYear(it)?.let { year -> selectedDeliveryDateYear = year }
        }
        // Rebuilding the grid moves the highlight from any earlier day to this one.
        reloadCalendar()
        binding.btnChangedateContinue.isEnabled = isValidSelection()
        binding.btnChangedateContinue.alpha = confirmButtonEnabledAlpha()
    }

    // Null when no option is marked as selected
    private fun selectedMonth(calendar: Calendar): CalendarOption? {
        return calendar.months.firstOrNull { it.selected }
    }

    /**
     * Like selectedMonth, this is null when no year is marked as selected.
     */
    private fun selectedYear(calendar: Calendar): CalendarOption? {
        return calendar.years.firstOrNull { it.selected }
    }

    /**
     * Touches binding through updateUIFor, so it must run after onCreateView; onViewCreated calls
     * it for a page passed to newInstance.
     */
    fun didLoginWith(page: ChangeDatePage) {
        changeDatePage = page
        calendarDelivery = CalendarDelivery(page)
        // The day, month and year are reset so values from an earlier page do not carry into the new
        // one.
        selectedDeliveryDate = null
        selectedDeliveryDateMonth = CalendarOption()
        selectedDeliveryDateYear = CalendarOption()
        updateUIFor(page, siteConfig)
        loadCalendar()
    }
    private fun updateUIFor(page: ChangeDatePage, siteConfig: SiteConfig) {
        binding.tvChangedateCurrentDeliveryDate.text = page.currentOrderDate
    }
    private fun showMonthsDialog() {
        val calendar = calendar ?: return
        // Throws if the fragment is no longer attached.
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle("Select a Month")

        val choices: Array<CharSequence?> = calendar.months
            .map { it.name }
            .toTypedArray()
        // -1 when no month is marked, which the dialog shows as nothing checked.
        val selectedIndex = calendar.months.indexOfFirst { it.selected }

        builder.setSingleChoiceItems(
            choices,
            selectedIndex) { dialog, which ->
            changeToMonth(calendar.months[which])
            dialog?.dismiss()
        }

        builder.create().show()
    }
    private fun showYearsDialog() {
        val calendar = calendar ?: return
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle("Select a Year")

        val choices: Array<CharSequence?> = calendar.years
            .map { it.name }
            .toTypedArray()
        val selectedIndex = calendar.years.indexOfFirst { it.selected }

        builder.setSingleChoiceItems(
            choices,
            selectedIndex) { dialog, which ->
            changeToYear(calendar.years[which])
            dialog?.dismiss()
        }

        builder.create().show()
    }
    /**
     * Pairs the new month with the year on screen; if the calendar marks no year the change is
     * dropped. The picked day is kept, and reloadCalendar highlights it only if the new month is
     * its own.
     */
    private fun changeToMonth(month: CalendarOption) {
        val calendar = calendar ?: return
        val year = selectedYear(calendar) ?: return
        calendarDelivery?.m = month.value
        calendarDelivery?.y = year.value
        loadCalendar()
    }
    /**
     * Same as changeToMonth with the roles swapped: the new year is paired with the month on
     * screen.
     */
    private fun changeToYear(year: CalendarOption) {
        val calendar = calendar ?: return
        val month = selectedMonth(calendar) ?: return
        calendarDelivery?.m = month.value
        calendarDelivery?.y = year.value
        loadCalendar()
    }
    private fun continueToOrder(){
        // Joins year value, month value and day with hyphens exactly as they come, adding no
        // padding; with no day picked the last part is "null". The page is changed even if the
        // returns below stop the send.
        changeDatePage?.delivery = "${selectedDeliveryDateYear.value}-${selectedDeliveryDateMonth.value}-${selectedDeliveryDate?.day}"
        val context = activity ?: return
        val changeDateDetails = changeDatePage ?: return
        val dialog = ProgressDialog.show(context, "", "Loading. Please wait...", true)
        dialog.show()
        SproutWebProvider.getInstance(context).changeDate(
                changeDateDetails,
                context,
                {
                    // Success dismisses the spinner on the UI thread and pops back to the previous
                    // fragment.
                    activity?.runOnUiThread {
                        dialog.dismiss()
                        this.fragNavManager?.popFragment()
                    }
                },
                {
                    // Failure only dismisses the spinner, so the user stays here with the choice
                    // intact.
                    activity?.runOnUiThread {
                        dialog.dismiss()
                        //TODO failed
                    }
                })
    }
    private fun isValidSelection() : Boolean {
        // Any picked day counts, even one equal to the current delivery date.
        return selectedDeliveryDate != null
                //TODO need to ensure a changed date
    }
    private fun confirmButtonEnabledAlpha() : Float {
        // 0.3 dims the button while no day is picked; isEnabled is set from the same check.
        return if (isValidSelection()) 1F else 0.3F
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        @JvmStatic
        fun newInstance(siteConfiguration: SiteConfig, manager: FragNavigationManager?, changeDatePage: ChangeDatePage) =
                ChangeDateFragment().apply {
                    // The navigation manager and page are set directly on the instance. Only the
                    // site config goes into the arguments, as JSON under configKey.
                    this.fragNavManager = manager
                    // Because the page is set here, onViewCreated calls didLoginWith and starts
                    // the calendar load as soon as the view exists.
                    this.changeDatePage = changeDatePage
                    arguments = Bundle().apply {
                        putString(configKey, Gson().toJson(siteConfiguration))
                    }
                }
    }
}
