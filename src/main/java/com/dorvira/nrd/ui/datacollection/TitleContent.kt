/*
 * Renders a title as one line of 10sp text, so longer titles are cut off.
 */
package com.dorvira.nrd.ui.datacollection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

private class TitleContent(
    private val title: String
) {

    @Composable
    fun Content() {
        Text(title, fontSize = 10.sp, maxLines = 1)
    }

}
