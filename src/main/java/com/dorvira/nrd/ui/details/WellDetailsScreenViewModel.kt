/*
 * Builds the details screen state for one well, chosen by an id read from the saved navigation
 * arguments. The repository's well list and a local Compose flag are merged into one StateFlow, so
 * the screen updates when either changes. Navigation calls go to the injected navigator.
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
import com.dorvira.nrd.ui.navigation.AddLevelRoute
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class WellDetailsScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val navigator: NRDNavigator,
    private val mapRepository: MapRepository
) : ViewModel(), NRDNavigator by navigator {

    /**
     * requireNotNull throws IllegalArgumentException when the argument is absent, so this view
     * model cannot exist without a well id.
     */
    private val wellId: String = requireNotNull(savedStateHandle["WELL_ID"])

    /**
     * This is Compose snapshot state, so the snapshotFlow below emits after each write.
     */
    private var isUpdatingLocation by mutableStateOf(false)

    /**
     * The well stays null until a list with a matching id arrives. The upstream keeps running for
     * 30 seconds after the last collector leaves.
     */
    val uiState = combine(
        mapRepository.wellsFlow,
        snapshotFlow { isUpdatingLocation },
    ) { wells, isUpdatingLocation ->
        WellDetailsScreenState(
            well = wells.find { it.id == wellId },
            isUpdatingLocation = isUpdatingLocation
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY),
        initialValue = WellDetailsScreenState()
    )

    fun closeWellDetails() = navigator.popBackStack()
    fun showAddLevelScreen() = navigator.navigate(
        AddLevelRoute.createAddLevelRoute(
            wellId = wellId
        )
    )

    companion object {
        private const val TAG = "WellDetailsScreenViewModel"
    }
}
