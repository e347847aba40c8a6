/*
 * A single shared instance that serves as a callback whose invocation changes nothing.
 */
package com.dorvira.nrd.ui.details.tractinspection

/**
 * Action for the loading dialog that does nothing.
 */
internal object LoadingDialogAction : () -> Unit {
    override fun invoke() {
        // Intentionally a no-op
    }
}
