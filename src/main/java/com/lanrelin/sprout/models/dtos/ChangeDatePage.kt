package com.lanrelin.sprout.models.dtos

/**
 * changedate.php's form: the same delivery_* inputs as the delivery page, with "delivery" holding
 * the order's current date until a new one is assigned. It is posted back whole.
 */
class ChangeDatePage : Delivery {
    var currentOrderDate: String = ""

    constructor() : super()

    constructor(html: String) : super(html) {
        currentOrderDate = delivery
    }
}
