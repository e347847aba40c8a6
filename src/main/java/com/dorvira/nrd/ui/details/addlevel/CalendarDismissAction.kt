/*
 * Dismiss handler for a date picker that force-clears focus before running the dismiss callback.
 */
package com.dorvira.nrd.ui.details.addlevel

import androidx.compose.ui.focus.FocusManager

internal class CalendarDismissAction(
    private val focusManager: FocusManager,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(true)
        onDismiss()
    }
}
