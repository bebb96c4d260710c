/*
 * Parses an order page into the customer, form fields, item rows and an optional minimum order
 * amount. Inputs under #main fill delivery, review and customerid by their name attribute. Rows of
 * the first table become Items, and only those with a code are kept.
 */
package com.lanrelin.sprout.models.dtos

import java.math.BigDecimal
import org.jsoup.Jsoup

class Order(
    var customerName: String = "",
    var customerid: String = "",
    var review: String = "",
    var comments: String = "",
    var delivery: String = "",
    var canAddItems: Boolean = false,
    var items: MutableList<Item> = mutableListOf<Item>(),
    var minimumOrderAmount: BigDecimal? = null) {

    constructor(html: String) : this()
    {
        val doc = Jsoup.parse(html)
        val orderForm = doc.select("#main").first()
        this.customerName = orderForm.select("h1").text()
        val inputs = orderForm.select("input")
        inputs.forEach {
            val name: String = it.attr("name")
            val value: String = it.attr("value")
            when (name) {
                "delivery" -> this.delivery = value
                "review" -> this.review = value
                "customerid" -> this.customerid = value
            }
        }
        val allRows = doc.select("table").first().select("tr")
        items = allRows.map{Item(it)}
            .filter { it.code != "" }.toMutableList()
        this.canAddItems = inputs.any { it.`val`() == "Add Items" }

        try {
            // With no h2 the constructor returns here, leaving minimumOrderAmount null.
            val minimum = orderForm.select("h2")?.first()?.text() ?: return
            // Strips the notice text, so "Please Note: Orders require a $150 minimum." yields 150;
            // other wording fails in BigDecimal and is ignored.
            val preparedMinimum = minimum.
                replace("Please Note: Orders require a $", "").
                replace(" minimum.", "").
                trim()

            minimumOrderAmount = BigDecimal(preparedMinimum)
        }
        catch (e: Exception) {
            // ignore minimum order amount
        }
    }
}
