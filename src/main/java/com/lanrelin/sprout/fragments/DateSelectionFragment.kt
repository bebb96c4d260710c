/*
 * Lets a customer pick a delivery date from a month calendar loaded through SproutWebProvider,
 * then opens the order screen. Control starts at didLoginWith, which stores the delivery page,
 * resets the selection and fetches. Each response is kept in calendar and drawn by buildUI and
 * reloadCalendar as a grid of CalendarDateItem cells, and a tap on a cell goes to select. The
 * month and year dialogs write new values into the shared calendarDelivery and fetch again. The
 * pick is held as a day plus the month and year it was made in, and continueToOrder joins them
 * before pushing OrderFragment.
 */
package com.lanrelin.sprout.fragments

import android.content.Context
import android.content.DialogInterface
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
import com.lanrelin.sprout.databinding.FragmentDateSelectionBinding
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.Calendar
import com.lanrelin.sprout.models.dtos.CalendarDelivery
import com.lanrelin.sprout.models.dtos.CalendarOption
import com.lanrelin.sprout.models.dtos.DeliveryDate
import com.lanrelin.sprout.models.dtos.DeliveryPage
import com.lanrelin.sprout.viewHolders.CalendarDateItem
import com.google.gson.Gson
import fragNav.managers.FragNavigationManager
import genericList.ReorderableGenericListAdapter
import java.text.SimpleDateFormat
import kotlin.jvm.JvmStatic

class DateSelectionFragment : SproutFragment() {

    private var _binding: FragmentDateSelectionBinding? = null
    /**
     * Set in onCreateView; reading it while _binding is null throws, so view-touching methods like
     * updateUIFor need the view to exist.
     */
    private val binding get() = _binding!!

    private var listener: OnFragmentInteractionListener? = null
    override var title: String = "New Order"
    /**
     * Request parameters for the calendar fetch; changeToMonth and changeToYear change m and y on
     * this same object, so later fetches keep the browsed month.
     */
    var calendarDelivery: CalendarDelivery? = null
    var deliveryPage: DeliveryPage? = null
    var calendar: Calendar? = null
    /**
     * A day of 0 marks no selection; buildUI checks for it.
     */
    var selectedDeliveryDate: DeliveryDate = DeliveryDate()
    /**
     * This and the year field record where the selected day was picked, apart from the month
     * currently shown.
     */
    var selectedDeliveryDateMonth: CalendarOption = CalendarOption()
    var selectedDeliveryDateYear: CalendarOption = CalendarOption()
    var initialLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDateSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyStyle(siteConfig)
        initializeRecyclerViews()
        initializeClickHandlers()
    }

    /**
     * Each time the fragment reappears with a calendar already loaded, the calendar is dropped and
     * login is requested again, which leads back through didLoginWith.
     */
    override fun fragmentDidAppear(inboundContext: Context?) {
        super.fragmentDidAppear(inboundContext)

        if (calendar != null) {
            calendar = null
            (activity as MainActivity).promptLogin()
        }
    }

    private fun initializeRecyclerViews() {
        // Seven columns, so calendar.dates fills the grid in rows of seven cells.
        binding.rvDateselectCalendar.layoutManager = GridLayoutManager(activity, 7, GridLayoutManager.VERTICAL, false)
        // An empty adapter shows nothing until the first calendar arrives; reloadCalendar swaps in
        // a new adapter on every redraw.
        binding.rvDateselectCalendar.adapter = ReorderableGenericListAdapter(mutableListOf())
    }

    private fun initializeClickHandlers() {
        binding.btnDateselectMonths.setOnClickListener{
            showMonthsDialog()
        }

        binding.btnDateselectYears.setOnClickListener{
            showYearsDialog()
        }

        binding.btnDateselectContinue.setOnClickListener{
            continueToOrder()
        }
    }

    private fun applyStyle(config: SiteConfig) {
        // Color.parseColor throws IllegalArgumentException if primaryColorHex is not a colour
        // string it accepts.
        binding.btnDateselectMonths.setBackgroundColor(Color.parseColor(config.primaryColorHex))
        binding.btnDateselectYears.setBackgroundColor(Color.parseColor(config.primaryColorHex))
        binding.llDateselectDowHeader.setBackgroundColor(Color.parseColor(config.primaryColorHex))
        binding.btnDateselectContinue.setBackgroundColor(Color.parseColor(config.primaryColorHex))
    }

    // Load Calendar

    private fun fetchCalendar() {
        // Returns silently when the fragment has no activity or before didLoginWith has set
        // calendarDelivery.
        val context = activity ?: return
        val cd = calendarDelivery ?: return

        SproutWebProvider.getInstance(context).getCalendar(cd, context, { response ->
            calendar = response
            buildUI(response)
        }, {})
    }

    private fun buildUI(calendar: Calendar) {

        // A day of 0 means nothing is chosen yet, as on first load or after didLoginWith resets
        // it. The month and year of the selection are captured here and in select, so browsing other
        // months leaves them unchanged.
        if (selectedDeliveryDate.day == 0) {
            selectedDeliveryDate = defaultSelectedDate(calendar) ?: selectedDeliveryDate
            selectedMonth(calendar)?.let { selectedDeliveryDateMonth = it }
            selectedYear(calendar)?.let { selectedDeliveryDateYear = it }
        }

        // The button labels follow the month and year flagged selected in this response, which is
        // the one being browsed and may differ from the stored selection.
        selectedMonth(calendar)?.let { binding.btnDateselectMonths.text = it.name }
        selectedYear(calendar)?.let { binding.btnDateselectYears.text = it.name }
        reloadCalendar()
    }

    private fun reloadCalendar() {
        val context = activity ?: return
        val calendar = calendar ?: return
        // The chosen date is highlighted only while the month and year it was picked in are on
        // screen. For any other month an empty DeliveryDate is passed, so no cell is marked.
        val defaultDate = if (selectedDeliveryDateMonth.value == selectedMonth(calendar)?.value &&
            selectedDeliveryDateYear.value == selectedYear(calendar)?.value) selectedDeliveryDate else DeliveryDate()
        // Every date gets a cell, including other-month and disabled ones; select filters taps on
        // those.
        binding.rvDateselectCalendar.adapter = ReorderableGenericListAdapter(calendar.dates.map{ CalendarDateItem(it, defaultDate, context, { select(it) }) }.toMutableList())
    }

    private fun select(deliveryDate: DeliveryDate) {
        // Taps on adjacent-month or disabled cells do nothing, so the selection and grid stay as
        // they are.
        if (!deliveryDate.isOtherMonth && !deliveryDate.disabled) {
            selectedDeliveryDate = deliveryDate
            // The chosen day belongs to the month and year currently shown
            calendar?.let {
                selectedMonth(it)?.let { month -> selectedDeliveryDateMonth = month }
                selectedYear(it)?.let { year -> selectedDeliveryDateYear = year }
            }
            reloadCalendar()
        }
    }

    private fun defaultSelectedDate(calendar: Calendar) : DeliveryDate? {
        val _deliveryPage = deliveryPage ?: return null

        val cal = java.util.Calendar.getInstance()
        // Starts from the page's first available delivery date, with no selection from the user
        // involved.
        cal.setTime(_deliveryPage.firstAvailableDeliveryDate)
        val day = cal.get(java.util.Calendar.DAY_OF_MONTH)
        // java.util.Calendar months start at 0, hence the +1. A date in the third month gives
        // MONTH 2, so it matches a month option whose value is "3". A value that is not an integer
        // parses to null and never matches.
        if (selectedMonth(calendar)?.value?.toIntOrNull() != cal.get(java.util.Calendar.MONTH) + 1 ||
            selectedYear(calendar)?.value?.toIntOrNull() != cal.get(java.util.Calendar.YEAR)) return null

        // Matching is by day of month within the loaded month and year. Days from adjacent months
        // and disabled days are excluded, so if the first available date is not in the loaded
        // month, this returns null.
        return calendar.dates.firstOrNull{it.day == day && !it.isOtherMonth && !it.disabled}
    }

    private fun selectedMonth(calendar: Calendar) : CalendarOption? {
        // Null when no month is flagged selected.
        return calendar.months.firstOrNull{it.selected}
    }

    private fun selectedYear(calendar: Calendar) : CalendarOption? {
        // Null when no year is flagged selected; changeToMonth then returns without fetching.
        return calendar.years.firstOrNull{it.selected}
    }

    public fun didLoginWith(deliveryPage: DeliveryPage) {

        this.deliveryPage = deliveryPage
        // A new CalendarDelivery replaces the old one, so any month or year browsed before this
        // login is dropped.
        this.calendarDelivery = CalendarDelivery(deliveryPage.delivery)
        // Clearing the day to the empty DeliveryDate makes the next buildUI pick the default date
        // again.
        this.selectedDeliveryDate = DeliveryDate()
        this.selectedDeliveryDateMonth = CalendarOption()
        this.selectedDeliveryDateYear = CalendarOption()

        updateUIFor(deliveryPage, siteConfig)
        fetchCalendar()
    }

    private fun updateUIFor(deliveryPage: DeliveryPage, siteConfig: SiteConfig) {
        // Must run after onViewCreated, since it writes through binding.
        binding.tvDateselectCustomerName.text = deliveryPage.customerName
        binding.tvDateselectNextAvailableDate.text = nextAvailableDeliveryDate(deliveryPage)
    }

    private fun nextAvailableDeliveryDate(deliveryPage: DeliveryPage) : String {
        // Built with no locale, so the weekday and month names follow the device's default locale.
        // The pattern gives full names, the day without padding and a four-digit year.
        val dateF = SimpleDateFormat("EEEE, MMMM d, yyyy")

        return dateF.format(deliveryPage.firstAvailableDeliveryDate)
    }

    private fun showMonthsDialog() {
        val calendar = calendar ?: return

        val alertBuilder = AlertDialog.Builder(activity!!)
        alertBuilder.setTitle("Select a Month")

        // indexOfFirst gives -1 when no month is flagged selected, and the dialog then shows no
        // item checked.
        alertBuilder.setSingleChoiceItems(calendar.months.map{it.name}.toTypedArray(), calendar.months.indexOfFirst{it.selected}, DialogInterface.OnClickListener { dialog, index ->
            val month = calendar.months[index]
            changeToMonth(month)
            dialog?.dismiss()
        })

        val alert = alertBuilder.create()
        alert.show()
    }

    private fun showYearsDialog() {
        val calendar = calendar ?: return

        val alertBuilder = AlertDialog.Builder(activity!!)
        alertBuilder.setTitle("Select a Year")

        // Same as the month dialog, over the years list.
        alertBuilder.setSingleChoiceItems(calendar.years.map{it.name}.toTypedArray(), calendar.years.indexOfFirst{it.selected}, DialogInterface.OnClickListener { dialog, index ->
            val year = calendar.years[index]
            changeToYear(year)
            dialog?.dismiss()
        })

        val alert = alertBuilder.create()
        alert.show()
    }

    private fun changeToMonth(month: CalendarOption) {
        val calendar = calendar ?: return
        val year = selectedYear(calendar) ?: return

        // The year is taken from the loaded calendar, so only the month changes in the next
        // request.
        calendarDelivery?.m = month.value
        calendarDelivery?.y = year.value

        fetchCalendar()
    }

    private fun changeToYear(year: CalendarOption) {
        val calendar = calendar ?: return
        val month = selectedMonth(calendar) ?: return

        // The month is taken from the loaded calendar, so only the year changes.
        calendarDelivery?.m = month.value
        calendarDelivery?.y = year.value

        fetchCalendar()
    }

    private fun continueToOrder() {
        val delivery = deliveryPage?.delivery ?: return
        // Joins the option values and day as they stand, with no padding added. Month value "4"
        // and day 9 give a string ending in "-4-9".
        val deliveryDateString = "${selectedDeliveryDateYear.value}-${selectedDeliveryDateMonth.value}-${selectedDeliveryDate.day}"

        // Writes into the delivery object held by deliveryPage, and that same object is passed to
        // OrderFragment.
        delivery.delivery = deliveryDateString

        if (deliveryPage?.delivery != null) {
            val orderFragment = OrderFragment.newInstance(siteConfig, fragNavManager, deliveryPage?.delivery!!, null)
            fragNavManager?.push(orderFragment)
        }
    }


    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        @JvmStatic
        fun newInstance(siteConfiguration: SiteConfig, manager: FragNavigationManager?) =
            DateSelectionFragment().apply {
                // The manager is set directly on the instance and is not put into the arguments
                // bundle.
                this.fragNavManager = manager

                arguments = Bundle().apply {
                    // The site config goes into arguments as Gson JSON under configKey.
                    putString(configKey, Gson().toJson(siteConfiguration))
                }
            }
    }
}
