/*
 * Backs a map screen by merging the repository's flowmeter, well, chemigation and tract flows,
 * their map points and the initial camera options with two pieces of Compose snapshot state
 * (active filters and filter-dialog visibility) into one MapScreenState stream. UI actions change
 * that snapshot state or call repositories, and the results come back through uiState. It also
 * implements NRDNavigator by forwarding every call to the injected navigator.
 */
package com.dorvira.nrd.ui.map

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptionsBuilder
import com.dorvira.nrd.api.models.Flowmeter
import com.dorvira.nrd.api.models.Tract
import com.dorvira.nrd.api.models.Well
import com.dorvira.nrd.data.location.LocationRepository
import com.dorvira.nrd.data.map.MapRepository
import com.dorvira.nrd.ui.navigation.FlowmeterDetailRoute
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.ui.navigation.NavigatorEvent
import com.dorvira.nrd.ui.navigation.TractDetailRoute
import com.dorvira.nrd.ui.navigation.WellDetailRoute
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY
import com.dorvira.nrd.utils.extensions.combine
import com.mapbox.maps.CameraOptions
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MapScreenViewModel @Inject constructor(
    private val navigator: NRDNavigator,
    private val mapRepository: MapRepository,
    private val locationRepository: LocationRepository
) : ViewModel(), NRDNavigator {

    /**
     * Starts with all four filters on. Callers always assign a new list, and that assignment is
     * the state write that snapshotFlow observes.
     */
    private var mapFilters: List<MapFilter> by mutableStateOf(
        listOf(
            MapFilter.FLOWMETER,
            MapFilter.WELL,
            MapFilter.CHEMIGATION,
            MapFilter.TRACT
        )
    )
    private var showMapFilterDialog by mutableStateOf(false)
    /**
     * Not part of uiState. It is read only through isShowingDetailsScreen and set only through
     * changeSelectedDetailsScreen.
     */
    private var selectedDetailsScreen by mutableStateOf(false)

    /**
     * The project's combine helper hands these eleven sources to the MapScreenState constructor.
     * WhileSubscribed keeps the upstream flows collected for 30 s after the last subscriber
     * leaves, so a brief gap does not restart them. Until the first combined value arrives,
     * subscribers see a default MapScreenState.
     */
    val uiState: StateFlow<MapScreenState> = combine(
        mapRepository.flowmetersFlow,
        mapRepository.wellsFlow,
        mapRepository.chemigationsFlow,
        mapRepository.tractsFlow,
        snapshotFlow { mapFilters },
        snapshotFlow { showMapFilterDialog },
        mapRepository.initialMapCameraOptionsFlow,
        mapRepository.tractMapPoints,
        mapRepository.flowmeterMapPoints,
        mapRepository.wellMapPoints,
        mapRepository.chemigationMapPoints,
        ::MapScreenState
    )
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY),
            initialValue = MapScreenState()
        )

    /**
     * Only the entity's id goes into the route, so the detail screen receives an id and not the
     * object itself.
     */
    fun showFlowMeterDetailsScreen(flowMeter: Flowmeter) {
        navigator.navigate(
            route = FlowmeterDetailRoute.createFlowMeterDetailsRoute(flowMeterId = flowMeter.id),
        )
    }

    fun showTractDetailsScreen(tract: Tract) {
        navigator.navigate(
            route = TractDetailRoute.createTractDetailsRoute(tract.id),
        )
    }

    fun showWellDetailsScreen(well: Well) {
        navigator.navigate(
            route = WellDetailRoute.createWellDetailsRoute(well.id),
        )
    }

    fun requestLocationUpdates() {
        locationRepository.requestLocationUpdates()
    }

    /**
     * Adding a filter that is already active leaves the list as it was, so the list never holds
     * duplicates.
     */
    fun addFilter(filter: MapFilter) {
        val filterList = mapFilters.toMutableList()
        if (!filterList.contains(filter)) {
            filterList.add(filter)
        }
        mapFilters = filterList
    }

    /**
     * Removing a filter that is not active changes nothing. remove drops only the first match,
     * which is enough because addFilter never duplicates.
     */
    fun removeFilter(filter: MapFilter) {
        val filterList = mapFilters.toMutableList()
        if (filterList.contains(filter)) {
            filterList.remove(filter)
        }
        mapFilters = filterList
    }

    fun setShowFilterDialog(show: Boolean) {
        showMapFilterDialog = show
    }

    /**
     * Runs in viewModelScope, so the write is cancelled if the view model is cleared before it
     * finishes.
     */
    fun setCameraOptions(cameraOptions: CameraOptions) {
        viewModelScope.launch {
            mapRepository.setMapOptions(cameraOptions)
        }
    }

    fun isShowingDetailsScreen(): Boolean {
        return selectedDetailsScreen
    }

    fun changeSelectedDetailsScreen(selectedDetailsScreen: Boolean) {
        this.selectedDetailsScreen = selectedDetailsScreen
    }

    /**
     * Passes the wrapped navigator's event stream through unchanged.
     */
    override val navigatorEvents: Flow<NavigatorEvent>
        get() = navigator.navigatorEvents

    override fun navigate(
        route: String,
        builder: NavOptionsBuilder.() -> Unit,
        onCompletionHandler: (suspend () -> Unit)?,
    ) {
        navigator.navigate(
            route = route,
            builder = builder,
            onCompletionHandler = onCompletionHandler
        )
    }

    override fun navigateUp(source: String?, onCompletionHandler: (suspend () -> Unit)?) {
        navigator.navigateUp(source, onCompletionHandler)
    }

    override fun popBackStack(source: String?, onCompletionHandler: (suspend () -> Unit)?) {
        navigator.popBackStack(source, onCompletionHandler)
    }

    override fun reselectNavigationItem(route: String) {
        navigator.reselectNavigationItem(route)
    }
}
