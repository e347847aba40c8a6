/*
 * A dismiss action that ignores the request: invoking it does nothing.
 */
package com.dorvira.nrd.ui.details.addlevel

internal object LoadingDialogDismissAction : () -> Unit {
    override fun invoke() {}
}
