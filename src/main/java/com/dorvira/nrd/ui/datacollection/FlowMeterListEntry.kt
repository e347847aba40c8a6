/*
 * Binds one flowmeter to a click callback for rendering as a lazy-list row.
 */
package com.dorvira.nrd.ui.datacollection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvira.nrd.api.models.Flowmeter

private class FlowMeterListEntry(
    private val flowmeter: Flowmeter,
    private val onClick: (Flowmeter) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // Tapping the row always reports this entry's flowmeter.
        FlowMeterListItem(flowmeter) { onClick(flowmeter) }
    }

}
