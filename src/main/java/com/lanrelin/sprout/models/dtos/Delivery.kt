/*
 * Builds a snapshot of a delivery search form from an HTML page. The secondary constructor parses
 * the page with Jsoup and takes the first form. It then copies the value attribute of each input
 * whose name equals one of the properties into that property. Inputs with other names are ignored.
 * Properties with no matching input keep their empty-string default.
 */
package com.lanrelin.sprout.models.dtos

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * Every property defaults to an empty string, so the no-argument constructor yields a blank form.
 * The class is open, so other classes may extend it.
 */
open class Delivery (
        var delivery: String = "",
        var delivery_dp: String = "",
        var delivery_year_start: String = "",
        var delivery_year_end: String = "",
        var delivery_da1: String = "",
        var delivery_da2: String = "",
        var delivery_sna: String = "",
        var delivery_aut: String = "",
        var delivery_frm: String = "",
        var delivery_tar: String = "",
        var delivery_inp: String = "",
        var delivery_fmt: String = "",
        var delivery_dis: String = "",
        var delivery_pr1: String = "",
        var delivery_pr2: String = "",
        var delivery_prv: String = "",
        var delivery_pth: String = "",
        var delivery_spd: String = "",
        var delivery_spt: String = "",
        var delivery_och: String = "",
        var delivery_str: String = "",
        var delivery_rtl: String = "",
        var delivery_wks: String = "",
        var delivery_int: String = "",
        var delivery_hid: String = "",
        var delivery_hdt: String = ""
) {

    /**
     * Delegating to this() sets every property to "" before any input value overwrites it.
     */
    constructor(html: String): this() {
        try {
            val doc: Document = Jsoup.parse(html)

            // Only the first form in the page is read. If the page has no form, first() gives null
            // and the next line throws a NullPointerException.
            val form = doc.select("form").first()

            // select matches input elements at any depth inside the form, hidden inputs included.
            val inputs = form.select("input")
            for (input in inputs) {
                // Jsoup's attr returns an empty string for a missing attribute, so an input
                // without a name matches no branch below.
                val attr = input.attr("name")
                val value = input.attr("value")

                // Names must match exactly. If a name appears twice, the later input wins: inputs
                // named delivery_dp with values "1" then "2" leave "2".
                when (attr) {
                    "delivery" -> delivery = value
                    "delivery_dp" -> delivery_dp = value
                    "delivery_year_start" -> delivery_year_start = value
                    "delivery_year_end" -> delivery_year_end = value
                    "delivery_da1" -> delivery_da1 = value
                    "delivery_da2" -> delivery_da2 = value
                    "delivery_sna" -> delivery_sna = value
                    "delivery_aut" -> delivery_aut = value
                    "delivery_frm" -> delivery_frm = value
                    "delivery_inp" -> delivery_inp = value
                    "delivery_fmt" -> delivery_fmt = value
                    "delivery_dis" -> delivery_dis = value
                    "delivery_pr1" -> delivery_pr1 = value
                    "delivery_pr2" -> delivery_pr2 = value
                    "delivery_prv" -> delivery_prv = value
                    "delivery_pth" -> delivery_pth = value
                    "delivery_spd" -> delivery_spd = value
                    "delivery_spt" -> delivery_spt = value
                    "delivery_och" -> delivery_och = value
                    "delivery_tar" -> delivery_tar = value
                    "delivery_wks" -> delivery_wks = value
                    "delivery_str" -> delivery_str = value
                    "delivery_int" -> delivery_int = value
                    "delivery_hid" -> delivery_hid = value
                    "delivery_hdt" -> delivery_hdt = value
                    "delivery_rtl" -> delivery_rtl = value
                }
            }

        } catch (ex: Exception) {
            // The exception is rethrown unchanged, so callers see the same error they would get
            // without the try.
            throw ex
        }
    }
}
