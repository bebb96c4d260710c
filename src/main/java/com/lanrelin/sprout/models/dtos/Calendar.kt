/*
 * Parses a calendar page: month and year choices come from the dropdowns in the header's first and
 * second cells. Every cell of the body's first table, after its first row, becomes a delivery date
 * tagged with the selected month and year. Parse errors are rethrown.
 */
package com.lanrelin.sprout.models.dtos

import org.jsoup.Jsoup

class Calendar(
        var months: MutableList<CalendarOption> = mutableListOf(),
        var years: MutableList<CalendarOption> = mutableListOf(),
        var dates: MutableList<DeliveryDate> = mutableListOf()
) {
    constructor(html: String) : this() {
        try {
            val doc = Jsoup.parse(html)
            val calendarHeader = doc.select("#calendar-header").first()

            val monthsElem = calendarHeader.select("table tr td")[0]
            val monthsOptions = monthsElem.select("option")
            this.months = monthsOptions.map { monthElem ->
                val label = monthElem.text()
                val value = monthElem.attr("value")
                // An option counts as selected if the text "selected" appears anywhere in its
                // markup, not only as the attribute.
                val isSelected = monthElem.outerHtml().contains("selected")
                CalendarOption(label, value, isSelected)
            }.toMutableList()

            val yearsElem = calendarHeader.select("table tr td")[1]
            val yearsOptions = yearsElem.select("option")
            this.years = yearsOptions.map { yearElem ->
                val label = yearElem.text()
                val value = yearElem.attr("value")
                val isSelected = yearElem.outerHtml().contains("selected")
                CalendarOption(label, value, isSelected)
            }.toMutableList()

            val calendarBody = doc.select("#calendar-body").first()
            val table = calendarBody.select("table").first()
            val datesElems = table.select("tr")
            this.dates = datesElems
                    .drop(1)
                    .flatMap { weekElem -> weekElem.select("td") }
                    .map { dateElem ->
                        val rawDate = dateElem.outerHtml() ?: ""
                        // first throws NoSuchElementException if no option is marked selected,
                        // which fails the whole parse.
                        val month = months.first { month -> month.selected }
                        val year = years.first { year -> year.selected }
                        // Each cell's full outer HTML is passed on unparsed.
                        return@map DeliveryDate(rawDate, month.value, year.value)
                        }
                    .toMutableList()
        } catch (e: Exception) {
            throw e
        }
    }
}
