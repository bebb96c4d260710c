/*
 * Parses a delivery page's HTML with Jsoup into the customer name, the earliest delivery date and
 * a Delivery built from the same markup.
 */
package com.lanrelin.sprout.models.dtos

import java.text.SimpleDateFormat
import java.util.Date
import org.jsoup.Jsoup

class DeliveryPage(
    var delivery: Delivery = Delivery(),
    var customerName: String = "",
    var firstAvailableDeliveryDate: Date = Date(Long.MIN_VALUE))
{
    constructor (html: String) : this(){
        this.delivery = Delivery(html)
        val doc = Jsoup.parse(html)
        val deliveryForm = doc.select("form").first()
        val customerName = doc.select("#main h1").first().text()
        // "Welcome, Corner Cafe" becomes "Corner Cafe"; a heading without that prefix is kept
        // whole.
        this.customerName = customerName.replace("Welcome, ", "")
        val calendar = deliveryForm.select("input").first().attr("value")
        // The first input of the first form must hold a yyyy-MM-dd value, or parse throws.
        this.firstAvailableDeliveryDate = SimpleDateFormat("yyyy-MM-dd").parse(calendar)
    }
}
