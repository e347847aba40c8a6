/*
 * Confirms a date picker choice by passing its selected date, in milliseconds, to the callback and
 * then clearing focus.
 */
package com.dorvira.nrd.ui.details.addread

import androidx.compose.material3.DatePickerState
import androidx.compose.ui.focus.FocusManager

/**
 * CalendarConfirmAction — class to handle calendar confirmation logic
 */
internal class CalendarConfirmAction(
    private val datePickerState: DatePickerState,
    private val focusManager: FocusManager,
    private val onConfirm: (Long) -> Unit
) : () -> Unit {
    override fun invoke() {
        // With no date selected, the callback is skipped but focus is still cleared.
        datePickerState.selectedDateMillis?.let { onConfirm(it) }
        focusManager.clearFocus(true)
    }
}
