/*
 * Tells a date picker which timestamps can be chosen: strictly after the minimum calendar, up to
 * and including the maximum.
 */
package com.dorvira.nrd.ui.details.addlevel

import java.util.Calendar

internal class CalendarDateSelectableCheck(
    private val minDateCalendar: Calendar,
    private val maxDateCalendar: Calendar,
) : (Long) -> Boolean {
    override fun invoke(dateTimestamp: Long) =
        dateTimestamp > minDateCalendar.timeInMillis && dateTimestamp <= maxDateCalendar.timeInMillis
}
