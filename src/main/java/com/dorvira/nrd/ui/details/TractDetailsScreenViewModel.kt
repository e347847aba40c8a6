/*
 * Drives the tract details screen by finding, in the repository's tract list, the tract whose id
 * came in as a navigation argument, and pairing it with a Compose state flag. The combined state
 * starts empty and keeps collecting for 30 seconds after the last collector leaves. Closing the
 * screen and opening the inspection screen both go to the injected navigator.
 */
package com.dorvira.nrd.ui.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorvira.nrd.data.map.MapRepository
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.ui.navigation.TractInspectionRoute
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class TractDetailsScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val navigator: NRDNavigator,
    private val mapRepository: MapRepository
) : ViewModel(), NRDNavigator by navigator {

    companion object {
        private const val TAG = "TractDetailsScreenViewModel"
    }

    /**
     * Throws at construction when the navigation argument is absent.
     */
    private val tractId: String = requireNotNull(savedStateHandle["TRACT_ID"])

    private var isUpdatingLocation by mutableStateOf(false)

    val uiState = mapRepository.tractsFlow
        .combine(snapshotFlow { isUpdatingLocation }){ tractList, isUpdatingLocation->
            val tract = tractList.firstOrNull { it.id == tractId }
            TractDetailsScreenState(tract, isUpdatingLocation)
        }
        .stateIn(
            scope = viewModelScope,
            initialValue = TractDetailsScreenState(),
            started = SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY)
        )

    fun closeTractDetails() {
        navigator.popBackStack()
    }

    fun showAddTractInspectionScreen() {
        navigator.navigate(TractInspectionRoute.createTractInspectionRoute(tractId = tractId))
    }

}
