/*
 * Binds one chemigation to a click callback for rendering as a lazy-list row.
 */
package com.dorvira.nrd.ui.datacollection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvira.nrd.api.models.Chemigation

private class ChemigationListEntry(
    private val chemigation: Chemigation,
    private val onClick: (Chemigation) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // Tapping the row always reports this entry's chemigation.
        ChemigationListItem(chemigation) { onClick(chemigation) }
    }

}
