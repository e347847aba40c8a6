/*
 * Builds the listener for point-annotation clicks. It reads an id from the annotation's JSON data
 * and uses textColorString to pick the chemigation, well or flowmeter list in the current state.
 * It then opens the matching item's details through the view model.
 */
package com.dorvira.nrd.ui.map

import androidx.compose.runtime.State
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import timber.log.Timber

fun annotationClickHandler(
    uiState: State<MapScreenState>,
    viewModel: MapScreenViewModel
): (PointAnnotation) -> Boolean {
    // The lambda always returns true, so every click counts as handled, even with no data, no "id"
    // key or no match.
    return { annotation ->
        val jsonObj = annotation.data?.asJsonObject
        if (jsonObj != null && jsonObj.has("id")) {
            val id = jsonObj.get("id").asString
            // The annotation type is stored in textColorString
            if (annotation.textColorString == "Chemigation") {
                // A chemigation match is only logged, and no details screen opens.
                uiState.value.chemigations.firstOrNull { it.id == id }?.let { matchedItem ->
                    Timber.tag("MapScreen").i("chemigation clicked id = ${matchedItem.id}")

                }
            } else if (annotation.textColorString == "Well") {
                // A well or flowmeter match sets the selected-details flag before its screen is
                // shown. An unknown id or type does nothing.
                uiState.value.wells.firstOrNull { it.id == id }?.let { matchedItem ->
                    viewModel.changeSelectedDetailsScreen(true)
                    viewModel.showWellDetailsScreen(matchedItem)

                }
            } else if (annotation.textColorString == "Flowmeter") {
                uiState.value.flowMeters.firstOrNull { it.id == id }?.let { matchedItem ->
                    viewModel.changeSelectedDetailsScreen(true)
                    viewModel.showFlowMeterDetailsScreen(matchedItem)
                }
            }
        }
        true
    }
}
