/*
 * Drives the flow meter details screen by watching the repository's flow meter list and picking
 * out the meter whose id came in through the navigation arguments. A Compose state flag for
 * location updates is combined with that list into one screen state, which keeps collecting for 30
 * seconds after the last collector leaves. Navigation calls go to the injected navigator, and a
 * location update runs in viewModelScope while the flag is raised.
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
import com.dorvira.nrd.ui.navigation.AddReadRoute
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY
import com.dorvira.nrd.utils.extensions.StringExtensions

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FlowMeterDetailsScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val navigator: NRDNavigator,
    private val mapRepository: MapRepository
) : ViewModel(), NRDNavigator by navigator {

    companion object {
        private const val TAG = "FlowMeterDetailsScreenViewModel"
    }

    /**
     * Throws at construction if the navigation argument is absent.
     */
    private val flowMeterId: String  = requireNotNull(savedStateHandle["FLOWMETER_ID"])

    private var isUpdatingLocation by mutableStateOf(false)

    val uiState = mapRepository.flowmetersFlow
        .combine(snapshotFlow { isUpdatingLocation }) { flowmetersList, isUpdatingLocation ->
            val flowMeter = flowmetersList.firstOrNull { it.id == flowMeterId }
            // Formatted date of the last reading in the list; null when the meter is not found or
            // has no readings.
            val date = flowMeter?.meterReadings?.lastOrNull()?.date?.let { with(StringExtensions) { it.formatDate() } }
            FlowMeterDetailsScreenState(flowMeter, date, isUpdatingLocation)
        }
        .stateIn(
            scope = viewModelScope,
            initialValue = FlowMeterDetailsScreenState(),
            started = SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY)
        )

    fun closeFlowMeterDetails() {
        navigator.popBackStack()
    }

    fun showAddReadScreen() {
        navigator.navigate(AddReadRoute.createAddReadRoute(flowMeterId = flowMeterId))
    }

    fun updateLocation() {
        viewModelScope.launch {
            isUpdatingLocation = true
            mapRepository.updateFlowMeterLocation(uiState.value.flowMeter)
            // Keeps the flag raised for 1.5 s after the repository call returns.
            delay(1500)
            isUpdatingLocation = false
        }
    }

}
