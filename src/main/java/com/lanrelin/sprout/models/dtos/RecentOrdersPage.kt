/*
 * Parses the order-history page: each row of the first table becomes a RecentOrdersItem, and rows
 * whose order date stayed empty because they lacked five cells are dropped.
 */
package com.lanrelin.sprout.models.dtos

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class RecentOrdersPage(
    var items: List<RecentOrdersItem> = emptyList()
) {

    constructor(html: String) : this() {
        try {
            val doc = Jsoup.parse(html)

            val tableElement: Element? = doc.select("table").first()
            val allTrs = tableElement!!.select("tr")
            items = allTrs.map { RecentOrdersItem(it) }.filter {
                it.orderDate != ""
            }.toMutableList()
        } catch (e: Exception) {
            throw e
        }
    }
}
