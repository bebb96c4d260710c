/*
 * Robolectric tests of changing an order: adding items by letter and by search, leaving the add
 * screen before its replies arrive, reordering and hiding guide items, and moving the order to a
 * new date. Each starts from the order screen of a signed-in user through AppHost and checks the
 * order the app loads afterwards. The expected descriptions, codes and counts are the website's
 * data for USER as these asserts fix them.
 */
package com.lanrelin.sprout

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.fragments.AddItemsFragment
import com.lanrelin.sprout.fragments.ChangeDateFragment
import com.lanrelin.sprout.fragments.EditGuideFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuideTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Counts the adapter's items, including rows not laid out on screen.
     */
    private fun rows(list: Int) = host.view<RecyclerView>(list).adapter!!.itemCount

    @Test
    fun aPickedItemJoinsTheGuideAndTheOrder() {
        host.startOrder()
        // Sets row 1 to one unit, which the final assert checks is kept after an item is added.
        host.plus(1)
        host.menu(R.id.menu_sprout_add)
        host.waitUntil("the A page") { host.fragment is AddItemsFragment && (host.fragment as AddItemsFragment).page.items.isNotEmpty() }
        host.assertShows("Apples, Gala", "Apples, Granny Smith", "Avocados, Hass")

        host.pick(R.id.menu_sprout_alphabet, "Select a Letter", "M")
        host.waitUntil("the M page") { host.texts().contains("Milk, Whole") }
        // The M page holds a single item.
        assertEquals(1, rows(R.id.rv_additems))
        host.typeInto(R.id.et_additems_search, "roma")
        // The search replaces the letter page with its two matches.
        host.waitUntil("the search") { host.texts().contains("Lettuce, Romaine") && rows(R.id.rv_additems) == 2 }

        host.tapRow(host.view(R.id.rv_additems), 0)
        val order = host.waitForOrder()
        // The order grows from five items to six, and the picked item comes last.
        host.waitUntil("the new item") { order.order!!.items.size == 6 }
        assertEquals("Lettuce, Romaine", order.order!!.items.last().description)
        assertEquals(1, order.order!!.items[1].quantity.toInt())
    }

    @Test
    fun leavingAddItemsBeforeItsRepliesKeepsTheOrder() {
        host.startOrder()
        host.menu(R.id.menu_sprout_add)
        host.waitUntil("the A page") { (host.fragment as? AddItemsFragment)?.page?.items?.isNotEmpty() == true }
        // The website's lock holds back the search reply until the screen has gone. The test
        // passes only if that late reply neither crashes the app (the host rethrows uncaught
        // exceptions) nor moves it off the order screen.
        host.backBeforeReply { host.typeInto(R.id.et_additems_search, "roma") }
        host.waitForOrder()

        // Back before a picked item's reply: the reply leaves the order screen in place.
        host.menu(R.id.menu_sprout_add)
        host.waitUntil("the A page") { (host.fragment as? AddItemsFragment)?.page?.items?.isNotEmpty() == true }
        // The same check as above, this time for the reply to a picked item.
        host.backBeforeReply { host.tapRow(host.view(R.id.rv_additems), 0) }
        host.waitForOrder()
    }

    /** Drags row [from] by its handle down past the next row, in quarter-row steps as a finger would. */
    private fun dragDownOneRow(list: RecyclerView, from: Int) {
        val row = list.findViewHolderForAdapterPosition(from)!!.itemView
        val handle = row.findViewById<View>(R.id.iv_edit_guide_item_reorder)
        // The handle's centre in the list's coordinates: its own left plus the left of the layout
        // it sits in.
        val x = handle.left + handle.width / 2f + (handle.parent as View).left
        var y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        // The press lands on the handle, which is where a row's drag can start.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Rows swap once the dragged row's bottom passes the next row's, a little over a row on.
        repeat(6) {
            y += row.height / 4f
            // After six quarter-row steps the finger is one and a half rows below where it
            // started. Each event's time is one millisecond later.
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + it + 1, MotionEvent.ACTION_MOVE, x, y, 0))
            host.pump()
        }
        // Lifting the finger ends the drag.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0))
        host.pump()
    }

    @Test
    fun theEditedGuideOrdersAndHidesTheOrdersItems() {
        host.startOrder()
        host.menu(R.id.menu_sprout_edit)
        // The guide holds the order's five items.
        host.waitUntil("the guide") { (host.fragment as? EditGuideFragment)?.page?.items?.size == 5 }
        val list = host.view<RecyclerView>(R.id.rv_edit_guide_items)
        host.waitUntil("the rows") { list.findViewHolderForAdapterPosition(4) != null }
        // Switching row 3 off hides its item from the order.
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<Switch>(R.id.s_edit_guide).isChecked = false
        dragDownOneRow(list, 0)
        host.menu(R.id.menu_sprout_confirm)

        val order = host.waitForOrder()
        host.waitUntil("the edited order") { order.order!!.items.size == 4 }
        // Rows 0 and 1 have swapped and the hidden row's item is gone, leaving four items in the
        // guide's new order.
        assertEquals(listOf("1004", "1001", "1006", "1012"), order.order!!.items.map { it.code })
    }

    @Test
    fun aNewDateMovesTheOrder() {
        host.startOrder()
        host.menu(R.id.menu_sprout_change_date)
        host.waitUntil("the calendar") { (host.fragment as? ChangeDateFragment)?.calendar != null }
        val fragment = host.fragment as ChangeDateFragment
        val current = LocalDate.parse(host.text(R.id.tv_changedate_current_delivery_date))
        val continueButton = host.view<View>(R.id.btn_changedate_continue)
        // Continue stays disabled until a new day is picked.
        assertFalse(continueButton.isEnabled)

        host.pick(R.id.btn_changedate_years, "Select a Year", "${current.year + 1}")
        host.waitUntil("next year") { host.text(R.id.btn_changedate_years) == "${current.year + 1}" }
        val dates = fragment.calendar!!.dates
        // The first enabled day of the shown month. Its index in dates is also its row in the
        // calendar list.
        val day = dates.indexOfFirst { !it.disabled && !it.isOtherMonth }
        host.tapRow(host.view(R.id.rv_changedate_calendar), day)
        assertTrue(continueButton.isEnabled)
        host.click(R.id.btn_changedate_continue)

        host.waitForOrder()
        // Sets row 0 to one unit before opening the review.
        host.plus(0)
        host.review()
        // Same month next year on the picked day. For example, a current date of 2 March with day
        // 6 picked gives 6 March of the next year.
        val moved = current.plusYears(1).withDayOfMonth(dates[day].day)
        host.assertShows(moved.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)))
    }
}
