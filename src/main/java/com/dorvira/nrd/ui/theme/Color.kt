/*
 * The light grey behind the detail and settings screens.
 */
package com.dorvira.nrd.ui.theme

import androidx.compose.ui.graphics.Color

val BackgroundGrey = Color(0xFFF2F2F2)
