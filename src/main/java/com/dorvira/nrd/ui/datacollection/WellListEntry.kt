/*
 * Pairs one well with a click callback to draw it as a lazy-list row.
 */
package com.dorvira.nrd.ui.datacollection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvira.nrd.api.models.Well

private class WellListEntry(
    private val well: Well,
    private val onClick: (Well) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // Clicks report the captured well.
        WellListItem(well) { onClick(well) }
    }

}
