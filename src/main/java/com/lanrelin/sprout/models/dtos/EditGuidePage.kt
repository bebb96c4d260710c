/*
 * Collects the li entries under #orderguide into EditGuideItems by re-parsing each one's outer
 * HTML, and drops those without an id.
 */
package com.lanrelin.sprout.models.dtos

import org.jsoup.Jsoup

class EditGuidePage(
    var items: MutableList<EditGuideItem> = mutableListOf<EditGuideItem>())
{
    constructor (html: String) : this() {
        val doc = Jsoup.parse(html)
        val items = doc.body().select("#orderguide").select("li")
        this.items = items.map{EditGuideItem(it.outerHtml())}.filter{ it.id != "" }.toMutableList()
    }
}
