/*
 * A predicate that checks whether a millisecond date lies between two Calendar bounds.
 */
package com.dorvira.nrd.ui.details.addread

import java.util.Calendar

/**
 * CalendarDateRangeValidator — class to validate if a date is within allowed range
 */
internal class CalendarDateRangeValidator(
    private val minDateCalendar: Calendar,
    private val maxDateCalendar: Calendar
) : (Long) -> Boolean {
    override fun invoke(dateMillis: Long): Boolean {
        // The minimum is exclusive and the maximum inclusive, so a date equal to minDateCalendar's
        // time fails.
        return dateMillis > minDateCalendar.timeInMillis && dateMillis <= maxDateCalendar.timeInMillis
    }
}
