/*
 * Builds one guide entry from a single list-item HTML fragment, taking its id, its text and
 * whether it carries the isvisible class.
 */
package com.lanrelin.sprout.models.dtos

import org.jsoup.Jsoup

class EditGuideItem(
    var id: String = "",
    var name: String = "",
    var visible: Boolean = false)
{
    constructor (html: String) : this() {
        if (html.isEmpty())
            throw IllegalArgumentException()
        val doc = Jsoup.parseBodyFragment("<table><tr>" + html + "</tr></table>")
        // Only the first li in the fragment is read.
        val item = doc.body().select("li").first()
        id = item.attr("id")
        visible = item.hasClass("isvisible")
        name = item.text()
    }
}
