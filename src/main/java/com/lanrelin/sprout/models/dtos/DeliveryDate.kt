/*
 * Builds one calendar day cell from the HTML of a single td element. It reads the disabled and
 * other-month flags from the cell's CSS classes and the day number from its first div. It then
 * marks the cell as today when it matches the current date.
 */
package com.lanrelin.sprout.models.dtos

import java.text.SimpleDateFormat
import java.util.Date

import org.jsoup.Jsoup

class DeliveryDate (
        var day: Int = 0,
        var isToday: Boolean = false,
        var isOtherMonth: Boolean = false,
        var disabled: Boolean = true
) {
    //month as 1 based
    constructor(html: String, month: String, year: String):this() {
        try {
            if (html.isEmpty()) throw IllegalArgumentException()

            // The HTML parser drops a bare td outside a table, so the fragment is wrapped in table
            // and tr to keep the cell.
            val doc = Jsoup.parseBodyFragment("<table><tr>${html}</tr></table>")
            val td = doc.body().select("td").first()

            val classes = td.classNames()
            disabled = classes.contains("disabledate")
            isOtherMonth = classes.contains("othermonth")

            val div = td.select("div").first()
            // toInt throws NumberFormatException on non-numeric text. The outer catch passes that
            // exception on to the caller.
            day = div.text().toInt()

            if (isOtherMonth) return

            val format = SimpleDateFormat("yyyy-MM-d")
            try {
                // The pattern zero-pads the month but not the day, so month must be passed padded,
                // "03" rather than "3", for a match.
                isToday = format.format(Date()) == year + "-" + month + "-" + day
            } catch (ex: Exception) {

            }

        } catch (ex: Exception) {
            throw ex
        }
    }
}
