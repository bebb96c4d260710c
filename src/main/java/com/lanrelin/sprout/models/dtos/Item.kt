/*
 * Parses one order-table row into an item with a code, description, quantity, unit and optional
 * price, and multiplies price by quantity to give a subtotal. Rows without the row-a or row-b
 * class, or with neither four nor six cells, keep the defaults, so callers can drop them by their
 * empty code.
 */
package com.lanrelin.sprout.models.dtos

import java.math.BigDecimal
import org.jsoup.nodes.Element

class Item(
    var code: String = "",
    var description: String = "",
    var quantity: BigDecimal = BigDecimal.ZERO,
    var unit: String = "",
    var price: BigDecimal? = null)
{
    constructor(el: Element) : this(){
        // Strips the dollar sign and group separators, so "$1,012.50" becomes 1012.50.
        fun String.decimalPrice(): BigDecimal { return BigDecimal(this.replace("$", "").replace(",", "")) }
        if (el.hasClass("row-a") || el.hasClass("row-b")) {
            val tds = el.children()
            // Cells are read by position: code, description, quantity, unit, then price.
            if (tds.size == 6 || tds.size == 4) {
                this.code = tds[0].text()
                this.description = tds[1].text()
                this.unit = tds[3].text()
                val quantityCell = tds[2]
                val quantityCells = quantityCell.children()
                if (quantityCells.size > 0) {
                    // Quantity is in form of input.
                    val cell = quantityCells.first()
                    if (cell != null) {
                        val cellValue = cell.attr("value")
                        if (!cellValue.isEmpty())
                            this.quantity = BigDecimal(cellValue)
                    }
                } else {
                    // Quantity is previously submitted order.
                    val quantityCellValue = quantityCell.text()
                    if (!quantityCellValue.isEmpty()) {
                        this.quantity = BigDecimal(quantityCellValue)
                    }
                }
                // In a four-cell row tds[4] is out of range, and unparseable price text also
                // throws; either way price stays null.
                try {
                    this.price = tds[4].text().decimalPrice()
                }
                catch (e: Exception) { /* Suppress */ }
            }
        }
    }

    /**
     * Returns null when no price was parsed; for example, a price of 2.50 and a quantity of 4 give
     * 10.00.
     */
    fun subtotal() : BigDecimal? {
        return this.price?.multiply(this.quantity)
    }
}
