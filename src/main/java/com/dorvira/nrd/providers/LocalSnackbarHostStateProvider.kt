/*
 * Composition local for the shared SnackbarHostState, with no usable default.
 */
package com.dorvira.nrd.providers

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

val LocalSnackbarHostStateProvider = compositionLocalOf<SnackbarHostState> {
    // Throws when read, so a missing provider fails at once.
    error("No SnackbarHostState provided")
}
