/*
 * Builds one screen state from four repository lists (flowmeters, wells, tracts and chemigations),
 * each narrowed by its own search text. search sends text from a tab index to one of four private
 * setters, and the text is held in Compose snapshot state. snapshotFlow turns each write into a
 * new emission of the combined flow. stateIn shares that flow in viewModelScope, starting from a
 * default state and keeping the upstream alive for 30 seconds after the last subscriber leaves.
 */
package com.dorvira.nrd.ui.datacollection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvira.nrd.api.models.Flowmeter
import com.dorvira.nrd.api.models.Tract
import com.dorvira.nrd.api.models.Well
import com.dorvira.nrd.data.map.MapRepository
import com.dorvira.nrd.ui.navigation.FlowmeterDetailRoute
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.ui.navigation.TractDetailRoute
import com.dorvira.nrd.ui.navigation.WellDetailRoute
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY
import com.dorvira.nrd.utils.extensions.combine
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Implements NRDNavigator by delegation, so navigate and the other navigator members are forwarded
 * to the injected instance.
 */
class DataCollectionScreenViewModel @Inject constructor(
    private val navigator: NRDNavigator,
    private val mapRepository: MapRepository
) : ViewModel(), NRDNavigator by navigator {

    /**
     * Search texts start empty, so the first combined emission shows full lists; they are snapshot
     * state so that snapshotFlow sees every write.
     */
    private var flowMeterSearchParam by mutableStateOf("")
    private var wellSearchParam by mutableStateOf("")
    private var tractSearchParam by mutableStateOf("")
    private var chemigationSearchParam by mutableStateOf("")

    // Each list is filtered by its search parameter; an empty parameter keeps the full list.
    val uiState: StateFlow<DataCollectionScreenState> = combine(
        mapRepository.flowmetersFlow,
        snapshotFlow { flowMeterSearchParam },
        mapRepository.wellsFlow,
        snapshotFlow { wellSearchParam },
        mapRepository.tractsFlow,
        snapshotFlow { tractSearchParam },
        mapRepository.chemigationsFlow,
        snapshotFlow { chemigationSearchParam },
    ) { flowmeters, fmSearchParam, wells, wSearchParam, tracts, tSearchParam, chemigations, chSearchParam ->
        DataCollectionScreenState(
            flowMeters = if (fmSearchParam.isEmpty()) flowmeters else flowmeters.filter {
                // Matching is a case-sensitive substring test on fmId, so "12" matches "A123" but
                // not "a-1-2"; a flowmeter with a null fmId is dropped whenever a search is
                // active.
                it.fmId?.contains(
                    fmSearchParam
                ) == true
            },
            flowMeterSearchParam = fmSearchParam,
            wells = if (wSearchParam.isEmpty()) wells else wells.filter {
                // A well passes if either nrdId or regNo contains the text; a null field counts as
                // no match.
                it.nrdId?.contains(
                    wSearchParam
                ) == true || it.regNo?.contains(wSearchParam) == true
            },
            wellSearchParam = wSearchParam,
            tracts = if (tSearchParam.isEmpty()) tracts else tracts.filter {
                // Tracts are compared on certId only, with the same null rule.
                it.certId?.contains(
                    tSearchParam,
                ) == true
            },
            tractSearchParam = tSearchParam,
            chemigations = if (chSearchParam.isEmpty()) chemigations else chemigations.filter {
                // Chemigations are compared on permitNo only; a null permit number never matches.
                it.permitNo?.contains(
                    chSearchParam
                ) == true
            },
            chemigationSearchParam = chSearchParam
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY),
        initialValue = DataCollectionScreenState()
    )

    /**
     * Only the selected item's id is passed to the route builder.
     */
    fun showFlowMeterDetailsScreen(flowMeter: Flowmeter) =
        navigate(FlowmeterDetailRoute.createFlowMeterDetailsRoute(flowMeter.id))

    fun showWellDetailsScreen(well: Well) =
        navigate(WellDetailRoute.createWellDetailsRoute(well.id))

    fun showTractDetailsScreen(tract: Tract) =
        navigate(TractDetailRoute.createTractDetailsRoute(tract.id))

    private fun searchFlowMeters(param: String) {
        flowMeterSearchParam = param
    }

    private fun searchWells(param: String) {
        wellSearchParam = param
    }

    private fun searchTracts(param: String) {
        tractSearchParam = param
    }

    private fun searchChemigations(param: String) {
        chemigationSearchParam = param
    }

    /**
     * Indices 0 to 3 map to flowmeters, wells, tracts and chemigations in that order. Any other
     * index changes nothing. Passing an empty string clears that tab's filter.
     */
    fun search(param: String, tabIndex: Int) {
        when (tabIndex) {
            0 -> searchFlowMeters(param)
            1 -> searchWells(param)
            2 -> searchTracts(param)
            3 -> searchChemigations(param)
        }
    }

    companion object {
        private const val TAG = "DataCollectionScreenViewModel"
    }
}
