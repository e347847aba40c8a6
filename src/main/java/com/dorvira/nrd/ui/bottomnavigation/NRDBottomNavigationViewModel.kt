/*
 * Supplies the bottom navigation bar's routes and forwards navigation calls to the injected
 * navigator through interface delegation. A fixed route list held in Compose snapshot state
 * becomes a StateFlow of NRDBottomNavigationUiState.
 */
package com.dorvira.nrd.ui.bottomnavigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvira.nrd.ui.navigation.DataCollectionRoute
import com.dorvira.nrd.ui.navigation.MapRoute
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.ui.navigation.Route
import com.dorvira.nrd.ui.navigation.SettingsRoute
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class NRDBottomNavigationViewModel @Inject constructor(
    private val navigator: NRDNavigator
) : ViewModel(), NRDNavigator by navigator {

    /**
     * This is a read-only delegate, so snapshotFlow emits this list once. Until that emission,
     * uiState holds the default state with an empty list. After it, uiState holds the three routes
     * in this order.
     */
    private val bottomNavigationEntries: List<Route> by mutableStateOf(
        listOf(
            MapRoute,
            DataCollectionRoute,
            SettingsRoute
        )
    )

    /**
     * UI state exposed to the UI
     */
    val uiState: StateFlow<NRDBottomNavigationUiState> = combine(
        snapshotFlow { bottomNavigationEntries }
    ) { values ->
        NRDBottomNavigationUiState(values[0])
    }.stateIn(
        scope = viewModelScope,
        initialValue = NRDBottomNavigationUiState(),
        started = SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY),
    )
}
