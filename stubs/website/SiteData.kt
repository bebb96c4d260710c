// Stand-in data of the center's ordering website: the accounts, the catalog and each account's
// order guide that StandInWebsite starts from.
package com.lanrelin.sprout.standin

import java.math.BigDecimal
import java.time.DayOfWeek

class Account(
    val username: String,
    val password: String,
    val name: String,
    val customerId: String,
    val minimum: BigDecimal,
    val deliveryDays: Set<DayOfWeek>,
    val guide: List<Int>)

class CatalogItem(val id: Int, val code: String, val description: String, val unit: String, val price: BigDecimal) {
    val key get() = code + unit
}

object SiteData {
    val catalog = listOf(
        CatalogItem(1, "1001", "Apples, Gala", "CS", BigDecimal("32.50")),
        CatalogItem(2, "1002", "Apples, Granny Smith", "CS", BigDecimal("34.00")),
        CatalogItem(3, "1003", "Avocados, Hass", "EA", BigDecimal("1.25")),
        CatalogItem(4, "1004", "Bananas", "CS", BigDecimal("24.00")),
        CatalogItem(5, "1005", "Basil, Fresh", "LB", BigDecimal("9.80")),
        CatalogItem(6, "1006", "Carrots, Baby", "LB", BigDecimal("2.15")),
        CatalogItem(7, "1007", "Cheddar, Sharp", "LB", BigDecimal("6.40")),
        CatalogItem(8, "1008", "Eggs, Large Grade A", "DZ", BigDecimal("3.60")),
        CatalogItem(9, "1009", "Lettuce, Romaine", "CS", BigDecimal("28.00")),
        CatalogItem(10, "1010", "Milk, Whole", "GAL", BigDecimal("4.10")),
        CatalogItem(11, "1011", "Onions, Yellow", "LB", BigDecimal("1.05")),
        CatalogItem(12, "1012", "Tomatoes, Roma", "CS", BigDecimal("26.50")))

    val accounts = listOf(
        Account("greenleaf", "sprout123", "Green Leaf Cafe", "C1001", BigDecimal("50"),
            setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY), listOf(1, 4, 6, 8, 12)),
        Account("bistro", "basil456", "Corner Bistro", "C1002", BigDecimal("100"),
            setOf(DayOfWeek.TUESDAY, DayOfWeek.THURSDAY), listOf(3, 5, 7, 9, 10)))
}
