/*
 * Renders a four-tab screen for browsing flowmeters, wells, tracts and chemigations, backed by a
 * Hilt-provided view model whose UI state flow is collected with lifecycle awareness. The selected
 * tab index lives only in composition state and picks both the search term shown in the search bar
 * and the list drawn below it. Typing forwards the text and the current tab index to the view
 * model's search, and the lists shown are whatever the UI state holds next. Tapping a flowmeter,
 * well or tract row hands that item to a matching view model method.
 */
package com.dorvira.nrd.ui.datacollection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvira.nrd.api.models.Chemigation
import com.dorvira.nrd.api.models.Flowmeter
import com.dorvira.nrd.api.models.Tract
import com.dorvira.nrd.api.models.Well
import com.dorvira.nrd.utils.extensions.StringExtensions.formatDate

@Composable
fun DataCollectionScreen() {
    val model = hiltViewModel<DataCollectionScreenViewModel>()

    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Held with remember rather than rememberSaveable, so the selected tab resets to 0
    // (Flowmeters) on a configuration change or when the screen leaves composition.
    var tabIndex by remember { mutableStateOf(0) }

    // The order of these titles must match the branches of both when blocks below; a new title
    // without branches there gets a tab that shows neither search bar nor list, since neither when
    // has an else.
    val tabs = listOf("Flowmeters", "Wells", "Tracts", "Chemigations")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        TabRow(selectedTabIndex = tabIndex) {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex == index,
                    onClick = { tabIndex = index },
                    text = { Text(title) }
                )
            }
        }
        // Each tab reads its own search field from the UI state, so switching tabs shows that
        // tab's term, and the tab index passed to search tells the view model which list the text
        // applies to.
        when (tabIndex) {
            0 -> SearchBar(uiState.flowMeterSearchParam) { model.search(it, tabIndex) }
            1 -> SearchBar(uiState.wellSearchParam) { model.search(it, tabIndex) }
            2 -> SearchBar(uiState.tractSearchParam) { model.search(it, tabIndex) }
            3 -> SearchBar(uiState.chemigationSearchParam) { model.search(it, tabIndex) }
        }
        when (tabIndex) {
            0 -> FlowMeterList(uiState.flowMeters, model::showFlowMeterDetailsScreen)
            1 -> WellList(uiState.wells, model::showWellDetailsScreen)
            2 -> TractList(uiState.tracts, model::showTractDetailsScreen)
            3 -> ChemigationList(uiState.chemigations) { }
        }
    }
}

/**
 * Items are keyed by position, so a key names a slot rather than a particular well; after a search
 * changes the list, the same keys are reused for different wells.
 */
@Composable
private fun WellList(
    wells: List<Well>,
    onClick: (Well) -> Unit
) {
    LazyColumn {
        wells.forEachIndexed { index, well ->
            item(key = index) {
                WellListItem(well = well, onClick = onClick)
            }
        }
    }
}

/**
 * Keyed by index like the other lists, so row identity follows position, not the chemigation
 * itself.
 */
@Composable
private fun ChemigationList(
    chemigations: List<Chemigation>,
    onClick: (Chemigation) -> Unit
) {
    LazyColumn {
        chemigations.forEachIndexed { index, chemigation ->
            item(key = index) {
                ChemigationListItem(chemigation = chemigation, onClick = onClick)
            }
        }
    }
}

@Composable
private fun TractList(
    tracts: List<Tract>,
    onClick: (Tract) -> Unit
) {
    LazyColumn {
        tracts.forEachIndexed { index, tract ->
            item(key = index) {
                TractListItem(tract = tract, onClick = onClick)
            }
        }
    }
}

@Composable
private fun FlowMeterList(
    flowMeters: List<Flowmeter>,
    onClick: (Flowmeter) -> Unit
) {
    LazyColumn {
        flowMeters.forEachIndexed { index, flowMeter ->
            item(key = index) {
                FlowMeterListItem(flowmeter = flowMeter, onClick = onClick)
            }
        }
    }
}

/**
 * The whole row, including both spacers, is the click target; the inner column is indented 16dp
 * and a divider closes the row.
 */
@Composable
fun FlowMeterListItem(flowmeter: Flowmeter, onClick: (Flowmeter) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(flowmeter) }) {
        Spacer(modifier = Modifier.size(8.dp))
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "Id: ${flowmeter.fmId}")
            Text(text = "Serial: ${flowmeter.serialNum}")
            // Uses the last entry of meterReadings; if the readings are null or empty or that date
            // is null, the safe calls skip formatDate and the text reads "Last Read: null".
            Text(text = "Last Read: ${flowmeter.meterReadings?.lastOrNull()?.date?.formatDate()}")
        }
        Spacer(modifier = Modifier.size(8.dp))
        Divider()
    }
}

/**
 * searchText is a plain local, not Compose state, so assigning it triggers no recomposition; each
 * composition resets it to searchParam, so the field shows the new text only once the caller
 * passes the updated value back in.
 */
@Composable
fun SearchBar(
    searchParam: String,
    onSearchParamChanged: (String) -> Unit
) {
    var searchText = searchParam
    // The background is applied before padding, so the white rounded shape covers the 8dp padding
    // around the field.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(8.dp)
    ) {
        TextField(
            value = searchText,
            onValueChange = {
                searchText = it
                onSearchParamChanged(it)
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Search") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) }
        )
    }
}

@Composable
fun WellListItem(well: Well, onClick: (Well) -> Unit) {
    // Falls back to regNo only when nrdId is null; if both are null the label reads "Id: null".
    val nrdId = well.nrdId ?: well.regNo
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(well) }) {
        Spacer(modifier = Modifier.size(8.dp))
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "Id: $nrdId")
            Text(text = "Type: ${well.wellType}")
            Text(text = "Is Active: ${well.active}")
        }
        Spacer(modifier = Modifier.size(8.dp))
        Divider()
    }
}

/**
 * Same layout as the other rows; the certificate id, acres and category are inserted with string
 * templates, so any null value prints as "null".
 */
@Composable
fun TractListItem(tract: Tract, onClick: (Tract) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(tract) }) {
        Spacer(modifier = Modifier.size(8.dp))
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "Id: ${tract.certId}")
            Text(text = "Acres: ${tract.acres}")
            Text(text = "Category: ${tract.category}")
        }
        Spacer(modifier = Modifier.size(8.dp))
        Divider()
    }
}

/**
 * Shows permit number, name and active flag; the tap passes the chemigation to onClick, which from
 * this screen is an empty lambda.
 */
@Composable
fun ChemigationListItem(chemigation: Chemigation, onClick: (Chemigation) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(chemigation) }) {
        Spacer(modifier = Modifier.size(8.dp))
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "Permit No: ${chemigation.permitNo}")
            Text(text = "Name: ${chemigation.name}")
            Text(text = "Active: ${chemigation.active}")
        }
        Spacer(modifier = Modifier.size(8.dp))
        Divider()
    }
}
