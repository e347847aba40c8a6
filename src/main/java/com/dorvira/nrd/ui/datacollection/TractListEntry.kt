/*
 * Pairs one tract with a click callback to draw it as a lazy-list row.
 */
package com.dorvira.nrd.ui.datacollection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvira.nrd.api.models.Tract

private class TractListEntry(
    private val tract: Tract,
    private val onClick: (Tract) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // Clicks report the captured tract.
        TractListItem(tract) { onClick(tract) }
    }

}
