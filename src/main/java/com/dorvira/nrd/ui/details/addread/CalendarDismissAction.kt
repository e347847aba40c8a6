/*
 * Dismisses the date picker by force-clearing focus first and then running the dismiss callback.
 */
package com.dorvira.nrd.ui.details.addread

import androidx.compose.ui.focus.FocusManager

/**
 * CalendarDismissAction — class to handle calendar dismissal logic
 */
internal class CalendarDismissAction(
    private val focusManager: FocusManager,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(true)
        onDismiss()
    }
}
