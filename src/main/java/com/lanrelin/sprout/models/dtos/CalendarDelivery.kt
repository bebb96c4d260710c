/*
 * Collects string settings into one mutable object, built either directly with named arguments or
 * by copying from a ChangeDatePage or a Delivery. Both secondary constructors first run the
 * all-defaults primary constructor and then overwrite the same twenty-five fields, so objects from
 * the two sources differ only in those copied values.
 */
package com.lanrelin.sprout.models.dtos

/**
 * Every property is a String, including m, y and the selected_ ones, whose default is the text "0"
 * rather than a number; objname defaults to "delivery" and every other field to empty text.
 */
class CalendarDelivery(
    var dp: String = "",
    var year_start: String = "",
    var year_end: String = "",
    var da1: String = "",
    var da2: String = "",
    var sna: String = "",
    var aut: String = "",
    var frm: String = "",
    var tar: String = "",
    var inp: String = "",
    var fmt: String = "",
    var dis: String = "",
    var pr1: String = "",
    var pr2: String = "",
    var prv: String = "",
    var pth: String = "",
    var spd: String = "",
    var spt: String = "",
    var och: String = "",
    var str: String = "",
    var rtl: String = "",
    var wks: String = "",
    var int: String = "",
    var hid: String = "",
    var hdt: String = "",
    var objname: String = "delivery",
    var m: String = "0",
    var y: String = "0",
    var selected_day: String = "0",
    var selected_month: String = "0",
    var selected_year: String = "0"
) {

    /**
     * Copies each delivery_ prefixed value from the page into the field of the same name without
     * the prefix; objname, m, y and the selected_ fields are left at their defaults.
     */
    constructor(page:ChangeDatePage) : this() {
        dp = page.delivery_dp
        year_start = page.delivery_year_start
        year_end = page.delivery_year_end
        da1 = page.delivery_da1
        da2 = page.delivery_da2
        sna = page.delivery_sna
        aut = page.delivery_aut
        frm = page.delivery_frm
        tar = page.delivery_tar
        inp = page.delivery_inp
        fmt = page.delivery_fmt
        dis = page.delivery_dis
        pr1 = page.delivery_pr1
        pr2 = page.delivery_pr2
        prv = page.delivery_prv
        pth = page.delivery_pth
        spd = page.delivery_spd
        spt = page.delivery_spt
        och = page.delivery_och
        str = page.delivery_str
        rtl = page.delivery_rtl
        wks = page.delivery_wks
        int = page.delivery_int
        hid = page.delivery_hid
        hdt = page.delivery_hdt
    }

    /**
     * Reads the same delivery_ names from a Delivery, so a field added to one secondary
     * constructor needs a matching line in the other to keep them equal.
     */
    constructor(delivery: Delivery) : this() {
        dp = delivery.delivery_dp
        year_start = delivery.delivery_year_start
        year_end = delivery.delivery_year_end
        da1 = delivery.delivery_da1
        da2 = delivery.delivery_da2
        sna = delivery.delivery_sna
        aut = delivery.delivery_aut
        frm = delivery.delivery_frm
        tar = delivery.delivery_tar
        inp = delivery.delivery_inp
        fmt = delivery.delivery_fmt
        dis = delivery.delivery_dis
        pr1 = delivery.delivery_pr1
        pr2 = delivery.delivery_pr2
        prv = delivery.delivery_prv
        pth = delivery.delivery_pth
        spd = delivery.delivery_spd
        spt = delivery.delivery_spt
        och = delivery.delivery_och
        str = delivery.delivery_str
        rtl = delivery.delivery_rtl
        wks = delivery.delivery_wks
        int = delivery.delivery_int
        hid = delivery.delivery_hid
        hdt = delivery.delivery_hdt
    }
}
