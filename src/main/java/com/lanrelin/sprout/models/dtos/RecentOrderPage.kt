/*
 * Parses one order's detail page HTML into line items, total, dates, notes, PO number and the
 * reorder id. Headings under #main give the dates and the first table's rows give the rest, and
 * any failure there propagates. A missing reorder link only leaves oldorderid empty.
 */
package com.lanrelin.sprout.models.dtos

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class RecentOrderPage(
    var items: List<RecentOrderItem> = emptyList(),
    var total: String = "",
    var orderDate: String = "",
    var deliveryDate: String = "",
    var notes: String? = null,
    var purchaseOrderNumber: String? = null,
    var oldorderid: String = ""
) {

    constructor(html: String) : this() {
        var main: Element? = null
        try {
            val doc = Jsoup.parse(html)


            main = doc.select("#main").first()
            deliveryDate = main!!.select("h3").first().text()
            deliveryDate = deliveryDate.replace("View Order for ", "")
            orderDate = main.select("h4").first().text()
            // Keeps the text after " on ", so "Placed on Monday" gives "Monday".
            orderDate = orderDate.split(" on ")[1]
            val tableElement: Element? = doc.select("table").first()
            val allTrs = tableElement!!.select("tr")
            if (html.contains("Additional information and instructions:")) {
                // Notes are read from the second-to-last row, and the PO number below comes from
                // the last row.
                notes = allTrs[allTrs.size - 2].select("td").text()
            }
            if (html.contains("PO#:")) {
                purchaseOrderNumber = allTrs[allTrs.size - 1].select("td").text()
                    .replace("PO#:", "").trim()
            }
            items = allTrs.map { RecentOrderItem(it) }.filter {
                it.code != ""
            }.toMutableList()
            // The total is the second cell of the last row that has exactly two children.
            total = allTrs.last { it.children().size == 2 }.children()[1].text()
            total = total.replace("&#36;", "$").replace("*", "")
        } catch (e: Exception) {
            throw e
        }

        try {
            val reorderATag = main!!.select("a").first {
                it.text() == "Click here to reorder these items"
            }
            oldorderid = reorderATag.attr("href")
            oldorderid = oldorderid.replace("reorder.php?oldorderid=", "")
        } catch (e: java.lang.Exception) {
        }

    }
}
