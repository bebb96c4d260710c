/*
 * Drives the app through its recent-orders tab under Robolectric, acting only through views, menus
 * and waits on the AppHost the test holds. Each test first submits an order whose additional info
 * carries a purchase number, then opens the history list, an order's detail or its reorder action.
 * Replies arrive from background work, so each check after a tab switch, tap or menu polls through
 * waitUntil instead of reading the view at once. The last test keeps the first website's monitor
 * while the screens change, so replies reach fragments that are already gone.
 */
package com.lanrelin.sprout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanrelin.sprout.activities.ConfirmationActivity
import com.lanrelin.sprout.fragments.OrderFragment
import com.lanrelin.sprout.fragments.RecentOrderFragment
import com.lanrelin.sprout.fragments.RecentOrdersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {
    /**
     * JUnit 4 makes a new instance of the class for each test method, so every test gets its own
     * host, and close runs after each test, pass or fail.
     */
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Leaves one submitted order behind: row 0 raised by two, shown later as x2 and $65.00. The
     * purchase number is confirmed on the additional-info screen before submitting, so it travels
     * with the order.
     */
    private fun orderWithPurchaseNumber() {
        host.startOrder()
        host.plus(0, 2)
        host.click(R.id.btn_order_additional_info)
        host.typeInto(R.id.et_additional_info_purchase, "PO-77")
        host.menu(R.id.menu_sprout_confirm)
        host.submitOrder()
    }

    /** Hands the layout's pull on to its refresh listener, as the finished gesture does. */
    private fun pullToRefresh(id: Int) {
        // SwipeRefreshLayout keeps its listener in the private field mListener, so it is read by
        // reflection and called directly, skipping the touch gesture; pump then lets the work it
        // started go ahead.
        val layout = host.view<SwipeRefreshLayout>(id)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.pump()
    }

    @Test
    fun recentOrdersListTheSubmittedOrdersAndShowOne() {
        orderWithPurchaseNumber()
        host.tab(R.id.navigation_recent_orders)
        val list = host.view<RecyclerView>(R.id.rv_recent_orders)
        // The list fills from a background reply, so its count is polled.
        host.waitUntil("the first order") { list.adapter!!.itemCount == 1 }

        // The date screen asks for sign-in again whenever it reappears with a calendar loaded.
        host.tab(R.id.navigation_order)
        host.waitForCalendar()
        host.click(R.id.btn_dateselect_continue)
        host.waitForOrder()
        // Row 1 raised by three makes the second order, the one listed as $72.00.
        host.plus(1, 3)
        host.submitOrder()
        host.tab(R.id.navigation_recent_orders)
        // The refresh makes the list fetch again; the wait below needs the second order to have
        // arrived.
        pullToRefresh(R.id.srl_recent_orders)
        host.waitUntil("both orders") { list.adapter!!.itemCount == 2 }
        host.assertShows("$72.00", "$65.00")
        // Newest first: the second order ($72.00) is at index 0 and the first ($65.00, two of the
        // $32.50 item) at index 1, both on screen and in the fragment's page.
        assertEquals(listOf("$72.00", "$65.00"), (host.fragment as RecentOrdersFragment).page.items.map { it.orderPrice })

        // Row 1 is the older order, the one with the purchase number.
        host.tapRow(list, 1)
        // as? because the list fragment stays current until the detail replaces it; the detail
        // counts as loaded once its page has items.
        host.waitUntil("the order") { (host.fragment as? RecentOrderFragment)?.page?.items?.isNotEmpty() == true }
        host.assertShows("Summary", "Additional Info", "PO-77", "N/A", "Items", "Apples, Gala", "x2")
    }

    @Test
    fun aPastOrderIsReorderedAsANewOrder() {
        orderWithPurchaseNumber()
        host.tab(R.id.navigation_recent_orders)
        host.tapRow(host.view(R.id.rv_recent_orders), 0)
        // The reorder menu uses the page's oldorderid, which the parser leaves empty when there is
        // no reorder link, so the test waits until it is filled.
        host.waitUntil("the order") { (host.fragment as? RecentOrderFragment)?.page?.oldorderid?.isNotEmpty() == true }
        host.menu(R.id.menu_sprout_recent_order)

        host.waitUntil("the new order") { (host.fragment as? OrderFragment)?.view != null }
        val order = host.fragment as OrderFragment
        // The new order carries over the old quantity of 2, hence the $65.00 total.
        assertEquals(2, order.order!!.items.first { it.description == "Apples, Gala" }.quantity.toInt())
        host.assertShows("$65.00")
        host.review()
        host.click(R.id.btn_review_submit)
        // The reordered copy is submitted like any new order and reaches the confirmation.
        host.waitUntil("the confirmation") { host.top is ConfirmationActivity }
    }

    @Test
    fun leavingTheHistoryScreensBeforeTheirRepliesKeepsTheAppRunning() {
        orderWithPurchaseNumber()
        // A rotation while the list loads: holding the website's lock keeps its reply back until
        // the screen has gone.
        val website = host.websites[0]
        // Both calls run inside the monitor, so the list's reply only comes through after the
        // recreated activity has replaced the old screen; the test passes if the app then reaches
        // its calendar.
        synchronized(website) {
            host.tab(R.id.navigation_recent_orders)
            host.recreate()
        }
        host.waitForCalendar()

        // Back while the order loads.
        host.tab(R.id.navigation_recent_orders)
        val list = host.view<RecyclerView>(R.id.rv_recent_orders)
        host.waitUntil("the order") { list.adapter!!.itemCount == 1 }
        // backBeforeReply wraps the tap so back is pressed while the detail request is still out;
        // the list must stay the current fragment.
        host.backBeforeReply { host.tapRow(list, 0) }
        assertTrue(host.fragment is RecentOrdersFragment)

        // A rotation while the reorder runs: the restored screen loads its order again.
        host.tapRow(list, 0)
        host.waitUntil("the order") { (host.fragment as? RecentOrderFragment)?.page?.oldorderid?.isNotEmpty() == true }
        // Same pattern for the reorder: its request is held back until recreation has restored the
        // detail screen.
        synchronized(website) {
            host.menu(R.id.menu_sprout_recent_order)
            host.recreate()
        }
        // single() fails if the recreation left no detail fragment or two of them.
        val restored = host.main.supportFragmentManager.fragments.filterIsInstance<RecentOrderFragment>().single()
        host.waitUntil("the restored order") { restored.page.items.isNotEmpty() }
        // The reloaded page still carries the purchase number typed in orderWithPurchaseNumber.
        assertEquals("PO-77", restored.page.purchaseOrderNumber)
    }
}
