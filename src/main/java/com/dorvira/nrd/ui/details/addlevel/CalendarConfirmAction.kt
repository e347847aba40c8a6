/*
 * Confirm handler for a date picker: forwards the selected millis to a callback, then clears
 * focus.
 */
package com.dorvira.nrd.ui.details.addlevel

import androidx.compose.material3.DatePickerState
import androidx.compose.ui.focus.FocusManager

internal class CalendarConfirmAction(
    private val datePickerState: DatePickerState,
    private val focusManager: FocusManager,
    private val onConfirm: (selectedDateInMillis: Long) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // If no date is selected, the callback is skipped but focus is still cleared.
        datePickerState.selectedDateMillis?.also { selectedDateInMillis ->
            onConfirm(selectedDateInMillis)
        }
        focusManager.clearFocus(true)
    }
}
