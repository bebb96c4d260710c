/*
 * Holds a line-item count and an order total, either left at zero defaults or both set together.
 */
package com.lanrelin.sprout.models.dtos

import java.math.BigDecimal

class SubmitOrder {

    var lineitemcount: Int = 0
    var ordertotal: BigDecimal = BigDecimal(0)

    constructor()

    constructor(lineitemcount: Int, ordertotal: BigDecimal) {
        this.lineitemcount = lineitemcount
        this.ordertotal = ordertotal
    }
}
