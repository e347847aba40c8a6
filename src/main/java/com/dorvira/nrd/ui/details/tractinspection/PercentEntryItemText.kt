/*
 * Holds one string and draws it as black Compose text when the instance is called.
 */
package com.dorvira.nrd.ui.details.tractinspection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * This class is used to accept item and displays a text to represent an item
 */
internal class PercentEntryItemText(private val item: String) {
    @Composable
    operator fun invoke() {
        // The fixed black colour overrides any text colour set by the theme.
        Text(item, color = Color.Black)
    }
}
