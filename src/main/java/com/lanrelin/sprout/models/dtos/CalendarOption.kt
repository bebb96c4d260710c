/*
 * Pairs a name and value with a selected flag, false by default.
 */
package com.lanrelin.sprout.models.dtos

class CalendarOption(
    var name: String = "",
    var value: String = "",
    var selected: Boolean = false
)
