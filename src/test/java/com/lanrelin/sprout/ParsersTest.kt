/*
 * Unit-tests the page parsers by wrapping small HTML snippets in a div with id main and reading
 * the parsed fields: delivery page, calendar, order form, review page, add-items list, order
 * guide, change-date form and recent-order pages. No Android runtime is involved, so the class
 * runs without Robolectric. Most tests also feed a variant with a row, button or section left out,
 * to pin what the parser gives then: null, false, an empty string, a dropped row or an exception.
 */
package com.lanrelin.sprout

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.lanrelin.sprout.models.dtos.AddItemsPage
import com.lanrelin.sprout.models.dtos.Calendar
import com.lanrelin.sprout.models.dtos.ChangeDatePage
import com.lanrelin.sprout.models.dtos.DeliveryPage
import com.lanrelin.sprout.models.dtos.EditGuidePage
import com.lanrelin.sprout.models.dtos.Order
import com.lanrelin.sprout.models.dtos.RecentOrderPage
import com.lanrelin.sprout.models.dtos.RecentOrdersPage
import com.lanrelin.sprout.models.dtos.ReviewPage
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The page parsers on pages of the stand-in website's shape, with the branches their comments name. */
class ParsersTest {
    /**
     * Every page is wrapped the same way, so each parser finds its content under the main div.
     */
    private fun page(content: String) = "<html><body><div id=\"main\">$content</div></body></html>"

    @Test
    fun deliveryPageReadsTheNameAndFirstDateAndNeedsItsForm() {
        // Two hidden delivery_da1 inputs share a name; the assertion below shows the parsed value
        // is the later one.
        val page = DeliveryPage(page("<h1>Welcome, Green Leaf Cafe</h1><form><input name=\"delivery\" value=\"2026-12-18\">" +
            "<input type=\"hidden\" name=\"delivery_da1\" value=\"x\"><input type=\"hidden\" name=\"delivery_da1\" value=\"2026-12-18\"></form>"))
        // The customer name is the heading text after "Welcome, ".
        assertEquals("Green Leaf Cafe", page.customerName)
        assertEquals("2026-12-18", SimpleDateFormat("yyyy-MM-dd").format(page.firstAvailableDeliveryDate))
        assertEquals("2026-12-18", page.delivery.delivery_da1)
        // A page without the delivery form makes the constructor throw.
        assertThrows(Exception::class.java) { DeliveryPage(page("<h1>Sign In</h1><p>Wrong username or password.</p>")) }
    }

    @Test
    fun calendarMarksSelectedOptionsAndDayKinds() {
        val now = Date()
        // Today as year, two-digit month and unpadded day, matching how cells print days, so one
        // cell can be today.
        val (year, month, day) = SimpleDateFormat("yyyy-MM-d").format(now).split("-")
        // Four cells: other-month and disabled, disabled only, plain, and other-month with today's
        // number.
        val cells = "<td class=\"othermonth disabledate\"><div>30</div></td><td class=\"disabledate\"><div>1</div></td>" +
            "<td class=\"\"><div>$day</div></td><td class=\"othermonth\"><div>$day</div></td>"
        val calendar = Calendar("<div id=\"calendar-header\"><table><tr><td><select><option value=\"01\">January</option>" +
            "<option value=\"$month\" selected>Now</option></select></td><td><select><option value=\"$year\" selected>$year</option>" +
            "</select></td></tr></table></div><div id=\"calendar-body\"><table><tr><th>S</th></tr><tr>$cells</tr></table></div>")
        // The selected flags follow the selected attribute of each option.
        assertEquals(listOf(false, true), calendar.months.map { it.selected })
        assertEquals(year, calendar.years.single { it.selected }.value)
        assertEquals(listOf(30, 1, day.toInt(), day.toInt()), calendar.dates.map { it.day })
        // disabled follows the disabledate class and isOtherMonth the othermonth class.
        assertEquals(listOf(true, true, false, false), calendar.dates.map { it.disabled })
        assertEquals(listOf(true, false, false, true), calendar.dates.map { it.isOtherMonth })
        // Today is only found in the shown month.
        assertEquals(listOf(false, false, true, false), calendar.dates.map { it.isToday })
    }

    /**
     * Only the row-a and row-b rows are items; the unclassed third row is skipped. Row one takes
     * its quantity from an input named by code plus unit, row two from plain cell text.
     */
    private val orderRows = "<table><tr><th>Code</th></tr>" +
        "<tr class=\"row-a\"><td>1001</td><td>Apples</td><td><input name=\"1001CS\" value=\"3\"></td><td>CS</td><td>$32.50</td><td>$97.50</td></tr>" +
        "<tr class=\"row-b\"><td>1004</td><td>Bananas</td><td>2</td><td>CS</td></tr>" +
        "<tr><td>9</td><td>Not an item</td><td>1</td><td>CS</td><td>$1.00</td><td>$1.00</td></tr></table>"

    @Test
    fun orderReadsItsItemsMinimumAndAddButton() {
        val order = Order(page("<h1>Green Leaf Cafe</h1><h2>Please Note: Orders require a $50 minimum.</h2><form>" +
            "<input name=\"customerid\" value=\"C1\"><input name=\"delivery\" value=\"2026-12-18\">$orderRows" +
            "<input type=\"submit\" value=\"Add Items\"></form>"))
        assertEquals("C1", order.customerid)
        // "$50" in the note becomes 50, with no decimals.
        assertEquals(BigDecimal("50"), order.minimumOrderAmount)
        // canAddItems comes from the Add Items submit button in the form.
        assertTrue(order.canAddItems)
        assertEquals(listOf("1001", "1004"), order.items.map { it.code })
        // 3 from the input × $32.50 = 97.50.
        assertEquals(BigDecimal("97.50"), order.items[0].subtotal())
        // A four-cell row has no price, and its quantity is the cell's text.
        assertEquals(BigDecimal("2"), order.items[1].quantity)
        assertNull(order.items[1].price)

        val plain = Order(page("<h1>Green Leaf Cafe</h1><form>$orderRows</form>"))
        // Without the minimum note the amount is null, and without the button no items can be
        // added.
        assertNull(plain.minimumOrderAmount)
        assertFalse(plain.canAddItems)
    }

    @Test
    fun reviewPageReadsTotalsInfoAndTheSitesRefusal() {
        val info = "<tr><td>Additional information and instructions:</td></tr><tr><td>Notes:</td></tr>"
        // The item rows sit inside the review table, then the hidden ordertotal and the
        // additional-information rows: notes after the header pair, then the PO# row.
        val review = ReviewPage(page("<form><h3>Please review your order for Friday, December 18, 2026:</h3>" +
            "<table>${orderRows.removePrefix("<table>").removeSuffix("</table>")}<tr><input type=\"hidden\" name=\"ordertotal\" value=\"97.50\">" +
            "<td>Total</td></tr>$info<tr><td>Back door</td></tr><tr><td>PO#: PO-77</td></tr></table><input type=\"submit\" value=\"Submit Order\"></form>"))
        // The date string is the heading's text between "for " and the colon.
        assertEquals("Friday, December 18, 2026", review.deliveryDateString)
        assertEquals(BigDecimal("97.50"), review.total)
        // With priced item rows hiddenPrices is false; the refused page below has none and reads
        // true.
        assertFalse(review.hiddenPrices)
        // Submit counts as available because of the Submit Order button; the refused page only has
        // Revise Order.
        assertTrue(review.submitButtonAvailable)
        assertEquals("Back door", review.notes)
        assertEquals("PO-77", review.purchaseOrderNumber)
        // No error-message div, so no error.
        assertNull(review.errorMessage)

        val refused = ReviewPage(page("<form><h3>Please review your order for X:</h3><table><tr><td><input type=\"hidden\" " +
            "name=\"ordertotal\" value=\"2.15\"></td></tr>$info<tr><td></td></tr><tr><td>PO#: </td></tr></table>" +
            "<input type=\"button\" value=\"Revise Order\"></form><div id=\"error-message\">Below the minimum.</div>"))
        assertTrue(refused.hiddenPrices)
        assertFalse(refused.submitButtonAvailable)
        assertEquals("Below the minimum.", refused.errorMessage)
        // An empty notes cell and a bare "PO#: " both read as null, not as empty strings.
        assertNull(refused.notes)
        assertNull(refused.purchaseOrderNumber)
        // A page without the additional-information rows has neither.
        val bare = ReviewPage(page("<form><table><tr><td><input type=\"hidden\" name=\"ordertotal\" value=\"5\"></td></tr></table></form>"))
        assertNull(bare.notes)
    }

    @Test
    fun addItemsPageKeepsRowsWithALinkAndThreeCells() {
        // The first row has a link and three cells and is kept; the second has only two cells and
        // is dropped. &amp; in the href is an escaped ampersand.
        val page = AddItemsPage(page("<table><tr><td><a href=\"additems.php?itemcode=1010&amp;unit=GAL&amp;price=4.10\">Milk, Whole</a></td>" +
            "<td>GAL</td><td>$4.10</td></tr><tr><td><a href=\"additems.php?itemcode=1&amp;unit=EA&amp;price=1\">Two cells</a></td><td>EA</td></tr></table>"))
        val item = page.items.single()
        assertEquals(listOf("1010", "Milk, Whole", "GAL", BigDecimal("4.10")), listOf(item.itemcode, item.description, item.unit, item.price))
    }

    @Test
    fun editGuidePageReadsVisibilityAndDropsItemsWithoutAnId() {
        // The isvisible and ishidden classes set the flag; the li without an id is dropped.
        val page = EditGuidePage(page("<ul id=\"orderguide\"><li id=\"1\" class=\"isvisible\">Apples</li><li id=\"4\" class=\"ishidden\">Bananas</li>" +
            "<li>No id</li></ul>"))
        assertEquals(listOf("1" to true, "4" to false), page.items.map { it.id to it.visible })
        // The name is the item's text.
        assertEquals("Bananas", page.items[1].name)
    }

    @Test
    fun changeDatePageIsPostedBackWholeAsStrings() {
        // currentOrderDate keeps the date read from the page.
        val page = ChangeDatePage(page("<form><input name=\"delivery\" value=\"2026-12-18\"><input type=\"hidden\" name=\"delivery_dis\" value=\"0,6\"></form>"))
        assertEquals("2026-12-18", page.currentOrderDate)
        // Changing delivery leaves currentOrderDate as it was.
        page.delivery = "2027-1-8"
        // Jackson turns the page's properties into a string map, the shape of a form post; the
        // hidden delivery_dis field comes along unchanged.
        val form = ObjectMapper().convertValue(page, object : TypeReference<Map<String, String>>() {})
        assertEquals("2027-1-8", form["delivery"])
        assertEquals("0,6", form["delivery_dis"])
        assertEquals("2026-12-18", form["currentOrderDate"])
    }

    @Test
    fun recentOrderPagesReadOrdersInfoTotalAndReorderId() {
        // One data row after the header: order date, delivery date, a count cell that isn't kept,
        // the price and the View link.
        val list = RecentOrdersPage(page("<table><tr><th>Ordered</th></tr><tr><td>12/17/2026</td><td>12/18/2026</td><td>1</td><td>$65.00</td>" +
            "<td><a href=\"pastorders.php?orderid=3\">View</a></td></tr></table>"))
        val row = list.items.single()
        // orderPath is the link's href as written, relative.
        assertEquals(listOf("12/17/2026", "12/18/2026", "$65.00", "pastorders.php?orderid=3"), listOf(row.orderDate, row.deliveryDate, row.orderPrice, row.orderPath))

        // The shared head: delivery date in the h3, order date after "on" in the h4, one item row,
        // and a Total row whose asterisk is stripped.
        val head = "<h3>View Order for Friday, December 18, 2026</h3><h4>Order placed by Green Leaf Cafe on 12/17/2026</h4><table>" +
            "<tr class=\"row-a\"><td>1001</td><td>Apples</td><td>2</td><td>CS</td><td>$32.50</td><td>$65.00</td></tr><tr><td>Total:</td><td>$65.00*</td></tr>"
        val detail = RecentOrderPage(page(head + "<tr><td>Additional information and instructions:</td></tr><tr><td>Back door</td></tr>" +
            "<tr><td>PO#: PO-77</td></tr></table><a href=\"reorder.php?oldorderid=3\">Click here to reorder these items</a>"))
        // Notes come from the row after the additional-information header, the PO from the PO#
        // row, and oldorderid from the reorder link's query.
        assertEquals(listOf("Friday, December 18, 2026", "12/17/2026", "$65.00", "Back door", "PO-77", "3"),
            listOf(detail.deliveryDate, detail.orderDate, detail.total, detail.notes, detail.purchaseOrderNumber, detail.oldorderid))
        // Quantities on this page stay strings.
        assertEquals("2", detail.items.single().quantity)

        val bare = RecentOrderPage(page("$head</table>"))
        assertNull(bare.notes)
        assertNull(bare.purchaseOrderNumber)
        // Without the reorder link oldorderid is an empty string, not null.
        assertEquals("", bare.oldorderid)
    }
}
