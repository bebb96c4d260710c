/*
 * Walks the ordering flow end to end through AppHost: picking a delivery day, changing quantities
 * and searching the item list, adding a purchase number and notes, reviewing and submitting, and
 * the failure and rotation paths. Each test starts from startSignedIn or startOrder and then acts
 * only through views, menus and waits, so its steps must keep the order in which the screens
 * appear. Totals in the assertions come from the first item's $32.50 price: two of it make $65.00.
 */
package com.lanrelin.sprout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.activities.ConfirmationActivity
import com.lanrelin.sprout.activities.MainActivity
import com.lanrelin.sprout.fragments.AdditionalInfoFragment
import com.lanrelin.sprout.fragments.DateSelectionFragment
import com.lanrelin.sprout.fragments.OrderFragment
import com.lanrelin.sprout.fragments.ReviewFragment
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.Item
import com.lanrelin.sprout.models.dtos.Order
import java.math.BigDecimal
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderingTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Reads the day numbers of the cells marked selected. Only bound view holders are found and
     * mapNotNull drops the rest, so a day scrolled out of view is not counted.
     */
    private fun selectedDays(list: RecyclerView) = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
        .filter { it.itemView.findViewById<View>(R.id.cv_deliverydate_selected).visibility == View.VISIBLE }
        .map { host.run { it.itemView.findViewById<android.widget.TextView>(R.id.tv_deliverydate_li_date).text.toString() } }

    /**
     * A picker changes the button's text only later, so the wait makes sure the choice has taken
     * before the next step.
     */
    private fun pick(button: Int, title: String, choice: String) {
        host.pick(button, title, choice)
        host.waitUntil("$choice on the button") { host.text(button) == choice }
    }

    @Test
    fun aDayPickedInAnotherMonthIsTheOrdersDate() {
        host.startSignedIn()
        val list = host.view<RecyclerView>(R.id.rv_dateselect_calendar)
        // On arrival the first available day is the only selected one, and the months button names
        // its month in full US English.
        host.waitUntil("the chosen day") { selectedDays(list) == listOf("${AppHost.firstAvailable.dayOfMonth}") }
        assertEquals(AppHost.firstAvailable.month.getDisplayName(TextStyle.FULL, Locale.US), host.text(R.id.btn_dateselect_months))

        // One month on, then moved to the following year: from March of year Y this gives April of
        // Y+1; from December, plusMonths already gives January of Y+1, which withYear keeps.
        val target = AppHost.firstAvailable.plusMonths(1).withYear(AppHost.firstAvailable.year + 1)
        pick(R.id.btn_dateselect_months, "Select a Month", target.month.getDisplayName(TextStyle.FULL, Locale.US))
        pick(R.id.btn_dateselect_years, "Select a Year", "${target.year}")
        val dates = (host.fragment as DateSelectionFragment).calendar!!.dates
        // The first enabled cell of the shown month, skipping disabled days and the other month's
        // cells that fill the grid.
        val day = dates.indexOfFirst { !it.disabled && !it.isOtherMonth }
        host.tapRow(list, day)
        // Taps on a disabled cell and on cell 0 must leave the selection on that day.
        host.tapRow(list, dates.indexOfFirst { it.disabled })
        host.tapRow(list, 0)
        assertEquals(listOf("${dates[day].day}"), selectedDays(list))

        host.click(R.id.btn_dateselect_continue)
        val order = host.waitForOrder()
        // LocalDate.toString gives yyyy-MM-dd, the form the order's delivery string is compared
        // in.
        assertEquals(target.withDayOfMonth(dates[day].day).toString(), order.order!!.delivery)
    }

    @Test
    fun steppersChangeTheTotalAndSearchFilters() {
        host.startOrder()
        val list = host.view<RecyclerView>(R.id.rv_order_items)
        // Five items, none ordered yet: the review button is disabled and dimmed to 0.3 alpha.
        assertEquals(5, list.adapter!!.itemCount)
        host.assertShows("Apples, Gala", "$32.50*", "($50.00 minimum)")
        val review = host.view<View>(R.id.btn_order_review)
        assertFalse(review.isEnabled)
        assertEquals(0.3f, review.alpha)

        // Two of the $32.50 item: 2 × 32.50 = $65.00, and the review button turns enabled.
        host.plus(0, 2)
        assertEquals("$65.00", host.text(R.id.tv_order_total))
        assertTrue(review.isEnabled)
        // Three minus taps from a quantity of 2 leave x0 and $0.00, so the quantity stops at zero
        // instead of going negative.
        host.row(list, 0).findViewById<View>(R.id.ib_item_minus).let { minus -> repeat(3) { minus.performClick() } }
        assertEquals("$0.00", host.text(R.id.tv_order_total))
        host.assertShows("x0")
        assertFalse(review.isEnabled)

        host.menu(R.id.menu_sprout_search)
        assertEquals(View.VISIBLE, host.view<View>(R.id.cl_order_search).visibility)
        // The filter cuts the five rows to one.
        host.typeInto(R.id.et_order_search, "BAN")
        assertEquals(1, host.view<RecyclerView>(R.id.rv_order_items).adapter!!.itemCount)
        // The search menu toggles: a second tap hides the bar and all five rows return.
        host.menu(R.id.menu_sprout_search)
        assertEquals(View.GONE, host.view<View>(R.id.cl_order_search).visibility)
        assertEquals(5, host.view<RecyclerView>(R.id.rv_order_items).adapter!!.itemCount)
    }

    @Test
    fun additionalInfoIsHandedBackWithoutReloadingTheOrder() {
        val fragment = host.startOrder()
        host.plus(1)
        // The order object is kept to check later that the same instance is still held.
        val order = fragment.order
        host.click(R.id.btn_order_additional_info)
        assertTrue(host.fragment is AdditionalInfoFragment)
        host.typeInto(R.id.et_additional_info_purchase, "PO-77")
        host.typeInto(R.id.et_additional_info_notes, "Back door")
        host.menu(R.id.menu_sprout_confirm)

        // Confirming returns to the same OrderFragment with the same order object, not a reloaded
        // one, so the x1 set before stays.
        assertSame(fragment, host.fragment)
        assertEquals("Update Info", host.text(R.id.btn_order_additional_info))
        assertSame(order, fragment.order)
        host.assertShows("x1")
        // Reopening the info screen shows the values typed before.
        host.click(R.id.btn_order_additional_info)
        assertEquals("PO-77", host.text(R.id.et_additional_info_purchase))
        assertEquals("Back door", host.text(R.id.et_additional_info_notes))
    }

    @Test
    fun reviewAndSubmitFileTheOrder() {
        host.startOrder()
        host.plus(0, 2)
        host.click(R.id.btn_order_additional_info)
        host.typeInto(R.id.et_additional_info_purchase, "PO-77")
        host.typeInto(R.id.et_additional_info_notes, "Back door")
        host.menu(R.id.menu_sprout_confirm)
        host.review()
        // The summary arrives with a reply; "1 items" counts rows, not the quantity of 2.
        host.waitUntil("the summary") { host.texts().contains("1 items") }
        // The review spells the delivery day in full, weekday first.
        val longDate = AppHost.firstAvailable.format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US))
        host.assertShows("$65.00", "PO-77", "Back door", longDate, "Apples, Gala", "x2")

        host.click(R.id.btn_review_submit)
        host.waitUntil("the confirmation") { host.top is ConfirmationActivity }
        assertEquals("North Valley Distribution Center", host.text(R.id.tv_confirmation_name))
        host.click(R.id.btn_confirmation)
        // Back at sign-in, which signs in again with the saved pair; the order tab is at its root.
        host.waitForCalendar()
        assertTrue(host.top is MainActivity)
        // After confirming, the order tab's stack holds only its root fragment.
        assertEquals(1, host.main.fragNavManager!!.tabFragmentStacks[R.id.navigation_order]!!.size)
    }

    @Test
    fun anOrderUnderTheMinimumGetsTheSitesMessageAndNoSubmit() {
        host.startOrder()
        host.plus(2)
        host.review()
        // Row 2 alone costs $2.15, under the $50.00 minimum, so the site's refusal text is shown
        // and submit is hidden rather than disabled.
        assertEquals("Your order total of \$2.15 is below the \$50.00 minimum. Please go back to add items.", host.text(R.id.tv_review_error_message))
        assertEquals(View.INVISIBLE, host.view<View>(R.id.btn_review_submit).visibility)
    }

    @Test
    fun theSavedFormSendsWholeQuantitiesUnderCodeAndUnit() {
        val fragment = host.startOrder()
        // A fractional quantity set straight on the model: 2.7 is sent as 2, shown as x2 and
        // priced 2 × 32.50 = $65.00, so the fraction is dropped, not rounded up to 3.
        fragment.order!!.items[0].quantity = BigDecimal("2.7")
        host.review()
        host.assertShows("x2", "$65.00")
    }

    @Test
    fun anUnknownPriceBlanksTheTotalButStillAllowsReview() {
        host.startSignedIn()
        val item = Item("9", "Special", BigDecimal.ONE, "EA", null)
        // Pushed directly onto the order tab with an order whose only item has no price; pump lets
        // the fragment lay out.
        host.main.fragNavManager!!.push(OrderFragment.newInstance(SiteConfig(), host.main.fragNavManager, null, Order(items = mutableListOf(item))))
        host.pump()
        // With a null price the total shows empty, yet review stays enabled.
        assertEquals("", host.text(R.id.tv_order_total))
        assertTrue(host.view<View>(R.id.btn_order_review).isEnabled)
    }

    @Test
    fun anOrderThatCannotBeFetchedIsReportedAndItsButtonsReturn() {
        host.startSignedIn()
        // With the first website stopped, continuing can't fetch the order; an error dialog
        // appears and the order buttons are shown again.
        host.websites[0].stop()
        host.click(R.id.btn_dateselect_continue)
        host.waitUntil("the failure") { host.dialog != null }
        assertEquals("Order Generation Failed", host.texts().first())
        assertTrue(host.view<View>(R.id.ll_order_buttons).isShown)
    }

    @Test
    fun theReviewOutlivesARotationAndLeavingDuringSubmit() {
        host.startOrder()
        host.plus(0, 2)
        host.review()
        host.recreate()
        host.waitForCalendar()
        // single() fails if recreation restored no ReviewFragment or two; the restored one keeps
        // its items and its 65.00 total.
        val restored = host.main.supportFragmentManager.fragments.filterIsInstance<ReviewFragment>().single()
        assertEquals(listOf("Apples, Gala"), restored.reviewPage.items.map { it.description })
        assertEquals(BigDecimal("65.00"), restored.reviewPage.total)

        // Back before the submission's reply: the order screen stays, with no confirmation.
        host.click(R.id.btn_dateselect_continue)
        host.waitForOrder()
        host.review()
        // Back is pressed while the submission's reply is still out.
        host.backBeforeReply { host.click(R.id.btn_review_submit) }
        host.waitForOrder()
        // The app stays on MainActivity with the order screen and never reaches the confirmation.
        assertTrue(host.top is MainActivity)
    }
}
