/*
 * Holds the main screen's UI state and forwards navigation calls to the injected navigator through
 * interface delegation. A Compose snapshot flag becomes a StateFlow of MainActivityUiState, which
 * is shared in viewModelScope while collected and for 30 seconds after the last collector leaves.
 */
package com.dorvira.nrd.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class MainViewModel @Inject constructor(
    private val navigator : NRDNavigator
) : ViewModel(), NRDNavigator by navigator {

    /**
     * Compose snapshot state, so the snapshotFlow in uiState emits again each time this flag is
     * reassigned.
     */
    private var showBottomNavigation: Boolean by mutableStateOf(true) // Show bottom navigation bar by default

    /**
     * UI state exposed to the UI
     */
    val uiState: StateFlow<MainActivityUiState> = combine(
        snapshotFlow { showBottomNavigation }
    ) { values ->
        MainActivityUiState(values[0])
    }.stateIn(
        scope = viewModelScope,
        initialValue = MainActivityUiState(),
        started = SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY),
    )
}
