package com.lanrelin.sprout.models.dtos

import java.math.BigDecimal
import org.jsoup.Jsoup

class ReviewPage(
    var items: List<Item> = emptyList(),
    var total: BigDecimal = BigDecimal(0),
    var notes: String? = null,
    var purchaseOrderNumber: String? = null,
    var deliveryDateString: String = "",
    var hiddenPrices: Boolean = false,
    var submitButtonAvailable: Boolean = true,
    var errorMessage: String? = null
) {

    constructor(html: String) : this() {
        val doc = Jsoup.parse(html)
        val main = doc.select("#main").first()
        val heading = main.select("form h3").text()
        // Strips the prompt and every colon from the heading, e.g. "Please review your order for
        // X:" becomes "X".
        deliveryDateString = heading.replace("Please review your order for ", "").replace(":", "")
        val table = doc.select("table").first()
        val rows = table.select("tr")
        // Rows without an item code are dropped.
        items = rows.map { Item(it) }.filter { it.code != "" }.toMutableList()

        val inputs = main.select("input")
        // Throws if no input is named "ordertotal", and BigDecimal throws if its value is not
        // numeric.
        val orderTotal = inputs.first { it.attr("name") == "ordertotal" }
        total = BigDecimal(orderTotal.attr("value"))
        val totalLineParent = orderTotal.parent()
        // Prices count as hidden when the total input does not sit directly inside a table row.
        hiddenPrices = totalLineParent?.tag()?.name != "tr"
        submitButtonAvailable = inputs.any { it.attr("type") == "submit" }
        val errorElement = main.select("#error-message").firstOrNull()
        if (errorElement != null) {
            val message = errorElement.text()
            if (!message.isNullOrEmpty()) {
                errorMessage = message
            }
        }

        // Notes and PO number sit in the rows that follow the "Additional information" header row
        val instrTrIndex = rows.indexOfFirst { row -> row.children().any { it.tagName() == "td" && it.text() == "Additional information and instructions:" } }
        // Index 0 is the row right after the header. Notes are read from index 1 and the PO number
        // from index 2.
        // A page without the header row has neither.
        if (instrTrIndex >= 0) rows.drop(instrTrIndex).drop(1).forEachIndexed { index, element ->
            when(index) {
                1 -> notes = element.text().takeUnless { it.isNullOrEmpty() }
                2 -> purchaseOrderNumber = element.text().replace("PO#:", "").trim().ifEmpty { null }
                else -> {}
            }
        }
    }
}
