/*
 * Parses one jsoup table row into an item: code, unit and price come from the link's query string,
 * and the description from its text. Any failure leaves the defaults.
 */
package com.lanrelin.sprout.models.dtos

import java.math.BigDecimal

import org.jsoup.nodes.Element

class AddItem(
        var itemcode: String = "",
        var description: String = "",
        var unit: String = "",
        var price: BigDecimal = BigDecimal(0),
        var path: String = ""
) {
    constructor(element: Element) : this() {
        try {
            val children = element.children()
            if (children.size != 3) return

            val link = element.select("a").first()
            path = link.attr("href")
            var params = path.replace("additems.php?", "").split("&").map { par ->
                Pair(par.split("=")[0], par.split("=")[1])
            }
            // Fields are taken by position, so the query must list code, unit and price in that
            // order.
            itemcode = params[0].second
            unit = params[1].second
            price = BigDecimal(params[2].second)
            description = link.text()
        } catch (e: Exception) {
            // Well, wont add item ¯\_(ツ)_/¯
        }
    }
}
