/*
 * Shows tract details after a short pause. If no details screen is open, it finds the tract whose
 * id equals the clicked value and opens it. Otherwise it clears the selected-details flag.
 */
package com.dorvira.nrd.ui.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorvira.nrd.api.models.Tract
import kotlinx.coroutines.delay

suspend fun showClickedTractDetails(
    viewModel: MapScreenViewModel,
    uiState: State<MapScreenState>,
    clickedTract: MutableState<String>
) {
    delay(10)
    if (!viewModel.isShowingDetailsScreen()) {
        // A clicked id that matches no loaded tract leaves the screen unchanged.
        val tract: Tract? = uiState.value.tracts.firstOrNull { it.id == clickedTract.value }
        if (tract != null) {
            viewModel.showTractDetailsScreen(tract)
        }
    } else {
        viewModel.changeSelectedDetailsScreen(false)
    }
}
