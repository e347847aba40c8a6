/*
 * Composition local that passes the scaffold's content padding down the tree. Readers with no
 * provider above them get zero padding on every side.
 */
package com.dorvira.nrd.providers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp

val LocalScaffoldPaddingValuesProvider: ProvidableCompositionLocal<PaddingValues> = compositionLocalOf { PaddingValues(0.dp) }
