/*
 * Parses the first table of a page into items, one per row, and drops rows whose description
 * stayed empty because they failed to parse.
 */
package com.lanrelin.sprout.models.dtos

import org.jsoup.Jsoup

class AddItemsPage(
        var items: List<AddItem> = emptyList()
) {
    constructor(html: String) : this() {
        try {
            val doc = Jsoup.parse(html)
            val items = doc.select("table").first()
            val itemsElems = items.select("tr")
            this.items = itemsElems
                    .map(::AddItem)
                    .filter { item -> item.description != "" }
                    .toMutableList()
        } catch (e: Exception) {
            throw e
        }
    }
}
