/*
 * Composition local for the dark-theme flag, false unless a provider overrides it.
 */
package com.dorvira.nrd.providers

import androidx.compose.runtime.compositionLocalOf

val LocalDarkThemeProvider = compositionLocalOf { false }
