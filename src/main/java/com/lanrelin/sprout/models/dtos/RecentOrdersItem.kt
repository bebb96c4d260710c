/*
 * Turns one order-history table row into a summary holding the order date, delivery date, price
 * and the href of its detail link.
 */
package com.lanrelin.sprout.models.dtos

import org.jsoup.nodes.Element

class RecentOrdersItem(
    var orderDate: String = "",
    var orderPrice: String = "",
    var deliveryDate: String = "",
    var orderPath: String = "",
) {

    constructor(element: Element) : this() {
        try {
            val suitableElements = element.children().select("td")
            // The third cell is never read, and rows without exactly five cells keep every field
            // empty.
            if (suitableElements.size != 5) return

            orderDate = suitableElements[0].text()
            deliveryDate = suitableElements[1].text()
            orderPrice = suitableElements[3].text()

            orderPath = suitableElements[4].select("a").first().attr("href")

        } catch (e: Exception) {
            throw e
        }
    }

}
