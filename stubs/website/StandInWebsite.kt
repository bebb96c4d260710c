// Stand-in for a distribution center's ordering website, which can't be had here. It serves the
// pages that SproutApi calls, from its own state (sessions, order guides, the open order, past
// orders), in the shape that the app's parsers in models/dtos read.
package com.lanrelin.sprout.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID

private const val ITEM_HEADER = "<tr><th>Code</th><th>Description</th><th>Quantity</th><th>Unit</th><th>Price</th><th>Subtotal</th></tr>"

private fun total(lines: List<Pair<CatalogItem, Int>>) = lines.fold(BigDecimal.ZERO) { sum, (item, qty) -> sum + item.price * BigDecimal(qty) }

class StandInWebsite(val port: Int) {
    private class GuideEntry(val item: CatalogItem, var visible: Boolean)

    private class OpenOrder(var date: LocalDate, val quantities: MutableMap<String, Int> = mutableMapOf()) {
        var notes = ""
        var po = ""
    }

    private class PastOrder(val id: Int, val username: String, val placed: LocalDate, val date: LocalDate,
                            val lines: List<Pair<CatalogItem, Int>>, val notes: String, val po: String) {
        val total: BigDecimal get() = total(lines)
    }

    private class Session(val account: Account) {
        var order: OpenOrder? = null
    }

    private class Reply(val status: Int, val body: String, val cookie: String? = null)

    private val guides = SiteData.accounts.associate { account ->
        account.username to account.guide.map { id -> GuideEntry(SiteData.catalog.first { it.id == id }, true) }.toMutableList()
    }
    private val sessions = mutableMapOf<String, Session>()
    private val pastOrders = mutableListOf<PastOrder>()
    private var server: HttpServer? = null

    fun start(): StandInWebsite {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { respond(it) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun respond(exchange: HttpExchange) {
        val query = form(exchange.requestURI.rawQuery)
        val body = form(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val sessionId = exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(";") }.map { it.trim() }
            .firstOrNull { it.startsWith("PHPSESSID=") }?.removePrefix("PHPSESSID=")
        val reply = synchronized(this) {
            handle(exchange.requestURI.path, exchange.requestMethod, query, body, sessions[sessionId])
        }
        reply.cookie?.let { exchange.responseHeaders.add("Set-Cookie", "PHPSESSID=$it; path=/") }
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun handle(path: String, method: String, query: Map<String, List<String>>,
                       body: Map<String, List<String>>, session: Session?): Reply {
        val params = query + body
        fun param(name: String) = params[name]?.firstOrNull() ?: ""
        if (path == "/checklogin.php") return login(param("myusername"), param("mypassword"))
        session ?: return Reply(403, page("<h1>Please sign in</h1>"))
        val account = session.account
        return when (path) {
            "/inc/calendar/calendar_form.php" -> Reply(200, calendar(account, param("m"), param("y"), param("year_start"), param("year_end")))
            "/orderentry.php" -> {
                if (session.order == null) {
                    session.order = OpenOrder(deliveryDate(account, param("delivery")) ?: return noDeliveryReply())
                }
                Reply(200, orderPage(session))
            }
            "/saveorder.php" -> {
                val order = session.order ?: return Reply(409, page("<h1>No order in progress</h1>"))
                SiteData.catalog.filter { params.containsKey(it.key) }.forEach { item ->
                    order.quantities[item.key] = param(item.key).toIntOrNull() ?: 0
                }
                order.notes = param("ordernotes")
                order.po = param("po_num")
                Reply(200, reviewPage(session))
            }
            "/submitorder.php" -> submit(session, param("lineitemcount"), param("ordertotal"))
            "/pastorders.php" -> {
                if (params.containsKey("orderid")) {
                    val past = pastOrder(account, param("orderid"))
                        ?: return Reply(404, page("<h1>No such order</h1>"))
                    Reply(200, pastOrderPage(account, past))
                } else Reply(200, pastOrdersPage(account))
            }
            "/reorder.php" -> {
                val past = pastOrder(account, param("oldorderid"))
                    ?: return Reply(404, page("<h1>No such order</h1>"))
                session.order = OpenOrder(firstAvailable(account), past.lines.associate { (item, qty) -> item.key to qty }.toMutableMap())
                Reply(200, orderPage(session))
            }
            "/additems.php" -> addItems(account, method, params, ::param)
            "/editorderguide.php" -> {
                if (method == "POST") saveGuide(account, params["guide[]"].orEmpty(), ::param)
                Reply(200, guidePage(account))
            }
            "/changedate.php" -> {
                val order = session.order ?: return Reply(409, page("<h1>No order in progress</h1>"))
                if (method == "POST") order.date = deliveryDate(account, param("delivery")) ?: return noDeliveryReply()
                Reply(200, page("<h1>Change Delivery Date</h1>" + deliveryForm("changedate.php", order.date, account)))
            }
            else -> Reply(404, page("<h1>Not found</h1>"))
        }
    }

    private fun login(username: String, password: String): Reply {
        val account = SiteData.accounts.firstOrNull { it.username == username && it.password == password }
            ?: return Reply(200, page("<h1>Sign In</h1><p>Wrong username or password.</p>"))
        val id = UUID.randomUUID().toString()
        sessions[id] = Session(account)
        val form = deliveryForm("orderentry.php", firstAvailable(account), account)
        return Reply(200, page("<h1>Welcome, ${esc(account.name)}</h1>$form"), id)
    }

    private fun submit(session: Session, lineCount: String, total: String): Reply {
        val order = session.order ?: return Reply(409, page("<h1>No order in progress</h1>"))
        val lines = orderLines(session).filter { it.second > 0 }
        val orderTotal = total(lines)
        val sentTotal = total.toBigDecimalOrNull()
        if (lineCount != lines.size.toString() || sentTotal == null || sentTotal.compareTo(orderTotal) != 0 ||
            orderTotal < session.account.minimum) {
            return Reply(409, page("<h1>The order could not be submitted</h1>"))
        }
        pastOrders.add(PastOrder(pastOrders.size + 1, session.account.username, LocalDate.now(), order.date,
            lines, order.notes, order.po))
        session.order = null
        return Reply(200, page("<h1>Thank you for your order</h1>"))
    }

    private fun addItems(account: Account, method: String, params: Map<String, List<String>>, param: (String) -> String): Reply {
        val items = when {
            params.containsKey("itemcode") -> {
                val item = SiteData.catalog.firstOrNull { it.code == param("itemcode") && it.unit == param("unit") }
                    ?: return Reply(404, page("<h1>No such item</h1>"))
                val guide = guides.getValue(account.username)
                guide.firstOrNull { it.item === item }?.let { it.visible = true } ?: guide.add(GuideEntry(item, true))
                listOf(item)
            }
            method == "POST" -> SiteData.catalog.filter {
                it.description.contains(param("sstring"), true) || it.code.contains(param("sstring"), true)
            }
            else -> SiteData.catalog.filter { it.description.startsWith(param("letter"), true) }
        }
        val rows = items.joinToString("") {
            "<tr><td><a href=\"additems.php?itemcode=${it.code}&amp;unit=${it.unit}&amp;price=${it.price}\">${esc(it.description)}</a></td>" +
                "<td>${it.unit}</td><td>${money(it.price)}</td></tr>"
        }
        return Reply(200, page("<h1>Add Items</h1><table>$rows</table>"))
    }

    private fun saveGuide(account: Account, order: List<String>, param: (String) -> String) {
        val guide = guides.getValue(account.username)
        val listed = order.mapNotNull { id -> guide.firstOrNull { it.item.id.toString() == id } }.distinct()
        val rest = guide.filter { it !in listed }
        listed.forEach { it.visible = param("visible_${it.item.id}") == "1" }
        guide.clear()
        guide.addAll(listed + rest)
    }

    // Pages

    private fun page(content: String) = "<html><head><title>Ordering</title></head><body><div id=\"main\">$content</div></body></html>"

    private fun deliveryForm(action: String, date: LocalDate, account: Account): String {
        val first = firstAvailable(account)
        val noDelivery = (0..6).filter { day -> account.deliveryDays.none { it.value % 7 == day } }.joinToString(",")
        val values = mapOf("dp" to "1", "year_start" to "${first.year}", "year_end" to "${first.year + 1}",
            "da1" to "$first", "da2" to "", "sna" to "", "aut" to "1", "frm" to "orderform", "tar" to "delivery",
            "inp" to "", "fmt" to "Y-m-d", "dis" to noDelivery, "pr1" to "", "pr2" to "", "prv" to "", "pth" to "inc/calendar/",
            "spd" to "", "spt" to "", "och" to "", "str" to "0", "rtl" to "", "wks" to "", "int" to "1", "hid" to "1", "hdt" to "")
        val hidden = values.entries.joinToString("") { (k, v) -> "<input type=\"hidden\" name=\"delivery_$k\" value=\"$v\">" }
        return "<form action=\"$action\" method=\"post\" name=\"orderform\"><input type=\"text\" name=\"delivery\" value=\"$date\">" +
            "$hidden<input type=\"submit\" value=\"Continue\"></form>"
    }

    private fun calendar(account: Account, m: String, y: String, yearStart: String, yearEnd: String): String {
        val first = firstAvailable(account)
        val month = if (m.toIntOrNull() in 1..12 && (y.toIntOrNull() ?: 0) > 0) YearMonth.of(y.toInt(), m.toInt()) else YearMonth.from(first)
        val months = (1..12).joinToString("") {
            val name = java.time.Month.of(it).getDisplayName(TextStyle.FULL, Locale.US)
            "<option value=\"%02d\"${if (it == month.monthValue) " selected" else ""}>$name</option>".format(it)
        }
        // The year list runs from the form's year_start to its year_end, and holds the shown month's year.
        val years = ((yearStart.toIntOrNull() ?: first.year)..(yearEnd.toIntOrNull() ?: (first.year + 1))).plus(month.year).distinct().sorted().joinToString("") {
            "<option value=\"$it\"${if (it == month.year) " selected" else ""}>$it</option>"
        }
        val start = month.atDay(1).minusDays((month.atDay(1).dayOfWeek.value % 7).toLong())
        val end = month.atEndOfMonth().plusDays((6 - month.atEndOfMonth().dayOfWeek.value % 7).toLong())
        val days = generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.map { day ->
            val classes = listOfNotNull("othermonth".takeIf { day.monthValue != month.monthValue },
                "disabledate".takeIf { !deliverable(account, day) })
            "<td class=\"${classes.joinToString(" ")}\"><div>${day.dayOfMonth}</div></td>"
        }.toList()
        val weeks = days.chunked(7).joinToString("") { "<tr>${it.joinToString("")}</tr>" }
        val header = listOf("S", "M", "T", "W", "T", "F", "S").joinToString("") { "<th>$it</th>" }
        return "<html><body><div id=\"calendar-header\"><table><tr><td><select name=\"m\">$months</select></td>" +
            "<td><select name=\"y\">$years</select></td></tr></table></div>" +
            "<div id=\"calendar-body\"><table><tr>$header</tr>$weeks</table></div></body></html>"
    }

    /** The visible guide in its order, then the order's other items that have a quantity. */
    private fun orderLines(session: Session): List<Pair<CatalogItem, Int>> {
        val order = session.order ?: return emptyList()
        val visible = guides.getValue(session.account.username).filter { it.visible }.map { it.item }
        val others = SiteData.catalog.filter { it !in visible && (order.quantities[it.key] ?: 0) > 0 }
        return (visible + others).map { it to (order.quantities[it.key] ?: 0) }
    }

    private fun itemRow(index: Int, item: CatalogItem, quantityCell: String, qty: Int) =
        "<tr class=\"${if (index % 2 == 0) "row-a" else "row-b"}\"><td>${item.code}</td><td>${esc(item.description)}</td>" +
            "<td>$quantityCell</td><td>${item.unit}</td><td>${money(item.price)}</td><td>${money(item.price * BigDecimal(qty))}</td></tr>"

    private fun orderPage(session: Session): String {
        val order = session.order!!
        val account = session.account
        val rows = orderLines(session).mapIndexed { i, (item, qty) ->
            itemRow(i, item, "<input type=\"text\" name=\"${item.key}\" value=\"$qty\" size=\"3\">", qty)
        }.joinToString("")
        return page("<h1>${esc(account.name)}</h1><h2>Please Note: Orders require a $${account.minimum} minimum.</h2>" +
            "<form action=\"saveorder.php\" method=\"post\"><input type=\"hidden\" name=\"customerid\" value=\"${account.customerId}\">" +
            "<input type=\"hidden\" name=\"delivery\" value=\"${order.date}\"><input type=\"hidden\" name=\"review\" value=\"review\">" +
            "<table>$ITEM_HEADER$rows</table>" +
            "<input type=\"submit\" name=\"additems\" value=\"Add Items\"><input type=\"submit\" value=\"Review Order\"></form>")
    }

    private fun reviewPage(session: Session): String {
        val order = session.order!!
        val lines = orderLines(session).filter { it.second > 0 }
        val total = total(lines)
        val rows = lines.mapIndexed { i, (item, qty) -> itemRow(i, item, "$qty", qty) }.joinToString("")
        val minimum = session.account.minimum
        val valid = total >= minimum
        val error = if (valid) "" else "<div id=\"error-message\">Your order total of ${money(total)} is below the " +
            "${money(minimum)} minimum. Please press \"Revise Order\" to add items.</div>"
        return page("<form action=\"submitorder.php\" method=\"post\"><h3>Please review your order for ${longDate(order.date)}:</h3>" +
            "<table>$ITEM_HEADER$rows" +
            "<tr><input type=\"hidden\" name=\"ordertotal\" value=\"${total.setScale(2)}\"><td colspan=\"5\">Order Total:</td><td>${money(total)}</td></tr>" +
            "<tr><td colspan=\"6\">Additional information and instructions:</td></tr><tr><td colspan=\"6\">Notes:</td></tr>" +
            "<tr><td colspan=\"6\">${esc(order.notes)}</td></tr><tr><td colspan=\"6\">PO#: ${esc(order.po)}</td></tr></table>" +
            "<input type=\"hidden\" name=\"lineitemcount\" value=\"${lines.size}\">" +
            (if (valid) "<input type=\"submit\" value=\"Submit Order\">" else "") +
            "<input type=\"button\" value=\"Revise Order\"></form>$error")
    }

    private fun pastOrdersPage(account: Account): String {
        val rows = pastOrders.filter { it.username == account.username }.reversed().joinToString("") {
            "<tr><td>${shortDate(it.placed)}</td><td>${shortDate(it.date)}</td><td>${it.lines.size}</td><td>${money(it.total)}</td>" +
                "<td><a href=\"pastorders.php?orderid=${it.id}\">View</a></td></tr>"
        }
        return page("<h1>Past Orders</h1><table><tr><th>Ordered</th><th>Delivery</th><th>Items</th><th>Total</th><th></th></tr>$rows</table>")
    }

    private fun pastOrderPage(account: Account, past: PastOrder): String {
        val rows = past.lines.mapIndexed { i, (item, qty) -> itemRow(i, item, "$qty", qty) }.joinToString("")
        val info = if (past.notes.isEmpty() && past.po.isEmpty()) "" else
            "<tr><td colspan=\"6\">Additional information and instructions:</td></tr><tr><td colspan=\"6\">${esc(past.notes)}</td></tr>" +
                "<tr><td colspan=\"6\">PO#: ${esc(past.po)}</td></tr>"
        return page("<h3>View Order for ${longDate(past.date)}</h3><h4>Order placed by ${esc(account.name)} on ${shortDate(past.placed)}</h4>" +
            "<table>$ITEM_HEADER$rows" +
            "<tr><td colspan=\"5\">Total:</td><td>${money(past.total)}*</td></tr>$info</table>" +
            "<p><a href=\"reorder.php?oldorderid=${past.id}\">Click here to reorder these items</a></p>")
    }

    private fun guidePage(account: Account): String {
        val items = guides.getValue(account.username).joinToString("") {
            "<li id=\"${it.item.id}\" class=\"${if (it.visible) "isvisible" else "ishidden"}\">${esc(it.item.description)} (${it.item.code} ${it.item.unit})</li>"
        }
        return page("<h1>Edit Order Guide</h1><form action=\"editorderguide.php\" method=\"post\"><ul id=\"orderguide\">$items</ul></form>")
    }

    // Rules and formats

    private fun pastOrder(account: Account, id: String) = pastOrders.firstOrNull { it.id.toString() == id && it.username == account.username }

    private fun firstAvailable(account: Account): LocalDate =
        generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek in account.deliveryDays }

    private fun deliverable(account: Account, date: LocalDate) =
        !date.isBefore(firstAvailable(account)) && date.dayOfWeek in account.deliveryDays

    /** The date that [text] names, if the account gets a delivery on it. */
    private fun deliveryDate(account: Account, text: String): LocalDate? =
        runCatching { text.split("-").map { it.toInt() }.let { (y, m, d) -> LocalDate.of(y, m, d) } }.getOrNull()
            ?.takeIf { deliverable(account, it) }

    private fun noDeliveryReply() = Reply(400, page("<h1>No delivery on that date</h1>"))

    private fun money(amount: BigDecimal) = "$" + amount.setScale(2)

    private fun longDate(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US))

    private fun shortDate(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US))

    private fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun form(text: String?): Map<String, List<String>> =
        text.orEmpty().split("&").filter { it.isNotEmpty() }.map { pair ->
            val parts = pair.split("=", limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }.groupBy({ it.first }, { it.second })
}
