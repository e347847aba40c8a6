/*
 * Backs a form for recording a crop inspection on one tract, chosen by the TRACT_ID navigation
 * argument. The update methods write Compose snapshot state. uiState combines the repository's
 * tract list with the loading and toast flags into one AddInspectionScreenState. saveInspection
 * passes every field to MapRepository, shows a timed confirmation and then leaves the screen
 * through the delegated navigator. The option lists and percentToValue supply dropdown choices and
 * turn a percent choice into a share of an acreage.
 */
package com.dorvira.nrd.ui.details.tractinspection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorvira.nrd.data.map.MapRepository
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY

import dagger.hilt.android.lifecycle.HiltViewModel

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Navigation calls such as popBackStack come from the injected NRDNavigator through interface
 * delegation, so the view model can be used directly as a navigator.
 */
@HiltViewModel
class AddInspectionScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val navigator: NRDNavigator,
    private val mapRepository: MapRepository
): ViewModel(), NRDNavigator by navigator {

    /**
     * Throws IllegalArgumentException during construction when the saved state lacks TRACT_ID, so
     * this screen must always be opened with that argument.
     */
    private val tractId : String = requireNotNull(savedStateHandle["TRACT_ID"])

    private var cropPlanted by mutableStateOf("")
    private var floodAcres by mutableDoubleStateOf(0.0)
    private var sprinklerAcres by mutableDoubleStateOf(0.0)
    private var otherIrrTypeAcres by mutableDoubleStateOf(0.0)
    private var notes by mutableStateOf("")
    private var cropYield by mutableDoubleStateOf(0.0)
    private var cropYieldUnits by mutableStateOf("")
    private var tillagePractices by mutableStateOf("")
    /**
     * Starts at the current calendar year; the screen's year field changes it through updateYear.
     */
    private var year by mutableIntStateOf(getCurrentYear())

    private var showSaveSuccessToast by mutableStateOf(false)
    private var saveSuccessToastText by mutableStateOf("")
    private var showLoadingDialog by mutableStateOf(false)

    /**
     * Emits a new state whenever the tract list or one of the three flags emits, reading the form
     * fields at that moment; tract is null when no tract's id equals tractId.
     */
    val uiState = combine(
        mapRepository.tractsFlow,
        snapshotFlow { showSaveSuccessToast },
        snapshotFlow { saveSuccessToastText },
        snapshotFlow { showLoadingDialog },
    ){ tracts, showSuccessToast, saveSuccessToastText, showLoadingDialog ->

        val tract = tracts.find{ tractId == it.id }
        // The 30-second WhileSubscribed window keeps the upstream alive through short gaps with no
        // collector, and collectors see a default AddInspectionScreenState until the first
        // combined value arrives.
        AddInspectionScreenState(
            tract = tract,
            cropPlanted = cropPlanted ,
            floodAcres = floodAcres ,
            sprinklerAcres = sprinklerAcres,
            otherIrrTypeAcres = otherIrrTypeAcres,
            notes = notes,
            cropYield = cropYield,
            cropYieldUnits = cropYieldUnits,
            tillagePractices = tillagePractices,
            year = year,
            showSaveSuccessToast = showSuccessToast,
            saveSuccessToastText = saveSuccessToastText,
            showLoadingDialog = showLoadingDialog
        )

    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY),
        initialValue = AddInspectionScreenState()
    )





    /**
     * Uses the default Calendar instance, so the year follows the device's time zone.
     */
    fun getCurrentYear(): Int {
        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        return calendar.get(java.util.Calendar.YEAR)
    }

    fun closeAddInspectionScreen() {
        this.popBackStack()
    }

    fun updateCropPlanted(cropPlanted: String) {
        this.cropPlanted = cropPlanted
    }

    fun updateFloodAcres(floodAcres: Double) {
        this.floodAcres = floodAcres
    }

    fun updateSprinklerAcres(sprinklerAcres: Double) {
        this.sprinklerAcres = sprinklerAcres
    }

    fun updateOtherIrrAcres(otherIrrAcres: Double) {
        this.otherIrrTypeAcres = otherIrrAcres
    }

    fun updateNote(note: String) {
        this.notes = note
    }

    fun updateCropYield(cropYield: Double) {
        this.cropYield = cropYield
    }

    fun updateCropYieldUnits(cropYieldUnits: String) {
        this.cropYieldUnits = cropYieldUnits
    }

    fun updateTillagePractice(tillagePractice: String) {
        this.tillagePractices = tillagePractice
    }

    fun updateYear(year: Int) {
        this.year = year
    }


    /**
     * The loading flag wraps only the repository call, and the toast appears only after that call
     * returns.
     */
    fun saveInspection() {
        viewModelScope.launch {
            showLoadingDialog = true
            mapRepository.newCropInspection(
                tractId = tractId,
                cropPlanted = cropPlanted,
                floodAcres = floodAcres,
                sprinklerAcres = sprinklerAcres,
                otherIrrAcres = otherIrrTypeAcres,
                note = notes,
                cropYield = cropYield,
                cropYieldUnits = cropYieldUnits,
                tillagePractice = tillagePractices,
                year = year
            )
            showLoadingDialog = false
            saveSuccessToastText = "Successfully cached reading"
            showSaveSuccessToast = true
            // Holds the toast for two seconds, then hides it before popping the screen.
            delay(2_000)
            showSaveSuccessToast = false
            closeAddInspectionScreen()
        }
    }

    /**
     * The first entry is a placeholder that percentToValue maps to null rather than to a number.
     */
    val percentList = listOf(
        "Percent",
        "25%",
        "33%",
        "50%",
        "67%",
        "75%",
        "100%",
    )
    val cropList = listOf(
        "Corn",
        "Soybeans",
        "Drybeans",
        "Alfalfa",
        "Winter Wheat",
        "Spring Grains",
        "Fallow",
        "Millet",
        "Milo",
        "Sorghum",
        "Grass Pasture",
        "Sugar Beets",
        "Other"
    )


    val cropYieldUnitsList = listOf(
        "bushels / ac",
        "pounds / ac",
        "tons / ac"
    )

    val tillagePracticeList = listOf(
        "Conventional",
        "Minimum",
        "No-till",
    )


    /**
     * Example: percent "33%" with fullValue 10.0 gives take(2) "33", then 0.33, then 3.3,
     * formatted as "3.30" and parsed back to 3.3.
     */
    fun percentToValue(percent: String, fullValue: Double?): Double? {
        if(percent == percentList[0] || fullValue == null) {
            return null
        }
        // Handled before the general path because take(2) on "100%" would yield "10" and give a
        // tenth of the value.
        if(percent == "100%") {
            return fullValue
        }
        val percentValue = percent.take(2).toDouble() / 100

        // Rounds the product to two decimals by formatting it and parsing the text back into a
        // Double; the format always uses a decimal point, whatever the device's locale.
        return DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(fullValue * percentValue).toDouble()
    }
}
