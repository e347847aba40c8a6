/*
 * One shared dismiss action that does nothing, so dismissing the loading dialog has no effect.
 */
package com.dorvira.nrd.ui.details.addread

/**
 * LoadingDialogNoOpAction — no-op dismiss action for the loading dialog
 * Shared as a single instance
 */
internal object LoadingDialogNoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing - intentionally empty
    }
}
