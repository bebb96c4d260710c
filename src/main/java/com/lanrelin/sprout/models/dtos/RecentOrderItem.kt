/*
 * Turns one HTML table row into an order line by copying the text of its td cells in column order.
 */
package com.lanrelin.sprout.models.dtos

import org.jsoup.nodes.Element

class RecentOrderItem(
    var code: String = "",
    var description: String = "",
    var quantity: String = "",
    var unit: String = "",
    var price: String = "",
    var subtotal: String = "",
) {

    constructor(element: Element) : this() {
        try {
            val suitableElements = element.children().select("td")
            // Rows without exactly six cells, such as header or summary rows, keep code empty,
            // which RecentOrderPage uses to drop them.
            if (suitableElements.size != 6) return

            code = suitableElements[0].text()
            description = suitableElements[1].text()
            quantity = suitableElements[2].text()
            unit = suitableElements[3].text()
            price = suitableElements[4].text()
            subtotal = suitableElements[5].text()

        } catch (e: Exception) {
            throw e
        }
    }

}
