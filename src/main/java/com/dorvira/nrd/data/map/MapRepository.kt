/*
 * Declares the map feature's repository. It keeps each kind of map object (flowmeters,
 * chemigations, wells, tracts) as a StateFlow list, with a companion flow of Mapbox points keyed
 * by string, and fills both from either the local store or the server. User edits such as
 * readings, well levels, photos and crop inspections become drafts that can be loaded back and
 * sent one at a time. The map camera's starting options are also held here: callers set them, and
 * they are read back through a flow.
 */
package com.dorvira.nrd.data.map

import android.net.Uri
import com.dorvira.nrd.api.models.Chemigation
import com.dorvira.nrd.api.models.CropInspectionDraft
import com.dorvira.nrd.api.models.Flowmeter
import com.dorvira.nrd.api.models.LevelPictureDraft
import com.dorvira.nrd.api.models.MeterPictureDraft
import com.dorvira.nrd.api.models.MeterReadingDraft
import com.dorvira.nrd.api.models.Tract
import com.dorvira.nrd.api.models.Well
import com.dorvira.nrd.api.models.WellLevelDraft
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import java.io.IOException
import kotlinx.coroutines.flow.StateFlow

interface MapRepository {
    // Flowmeters
    val flowmetersFlow: StateFlow<List<Flowmeter>>
    /**
     * Each string key maps to one Mapbox point, ready for drawing a marker.
     */
    val flowmeterMapPoints: StateFlow<Map<String, Point>>
    suspend fun loadLocalFLowMeters()
    /**
     * The remote counterpart of loadLocalFLowMeters, feeding the same flows.
     */
    suspend fun loadRemoteFlowMeters()
    suspend fun updateFlowMeterLocation(flowMeter: Flowmeter?)
    suspend fun addWellLevel(
        wellId: String,
        date: String,
        createdBy: String,
        levelMethod: String,
        levelSource: String,
        levelType: String,
        hold: Double,
        mp: Double,
        cut: Double,
        level: Double,
        noLevel: Boolean,
        isDry: Boolean,
        note: String,
    )
    suspend fun updateFlowMeter(
        flowMeterId: String,
        note: String,
        reading: String,
        date: String
    )
    /**
     * Sends one draft; the drafts come from loadLocalMeterReadings.
     */
    suspend fun sendMeterReading(draft: MeterReadingDraft)
    suspend fun sendWellLevel(draft: WellLevelDraft)
    suspend fun loadLocalMeterReadings(): List<MeterReadingDraft>

    suspend fun addPhoto(uri: Uri, flowMeter: Flowmeter?)
    suspend fun addLevelPhoto(uri: Uri, well: Well?)
    /**
     * Declared to throw IOException, so callers that copy an image must be ready to catch it.
     */
    @Throws(IOException::class)
    suspend fun saveImageToInternalStorage(uri: Uri)
    suspend fun loadLocalMeterPictures(): List<MeterPictureDraft>
    suspend fun loadLocalLevelPictures(): List<LevelPictureDraft>
    suspend fun sendPhoto(draft: MeterPictureDraft)
    suspend fun sendLevelPhoto(draft: LevelPictureDraft)
    suspend fun loadLocalWellLevels(): List<WellLevelDraft>
    /**
     * Separate from deleteMapData, which clears map data rather than collected user data.
     */
    suspend fun deleteCollectionData()

    // Chemigations
    val chemigationsFlow: StateFlow<List<Chemigation>>
    val chemigationMapPoints: StateFlow<Map<String, Point>>
    suspend fun loadLocalChemigations()
    suspend fun loadRemoteChemigations()

    // Wells
    val wellsFlow: StateFlow<List<Well>>
    val wellMapPoints: StateFlow<Map<String, Point>>
    suspend fun loadLocalWells()
    suspend fun loadRemoteWells()

    // Map
    suspend fun setMapOptions(cameraOptions: CameraOptions)
    suspend fun updateMapData()
    /**
     * Holds the camera options last given to setMapOptions, so the map can reopen where it was.
     */
    val initialMapCameraOptionsFlow: StateFlow<CameraOptions?>
    suspend fun deleteMapData()
    suspend fun newCropInspection(
        tractId: String,
        cropPlanted: String,
        floodAcres: Double,
        sprinklerAcres: Double,
        otherIrrAcres: Double,
        note: String,
        cropYield: Double,
        cropYieldUnits: String,
        tillagePractice: String,
        year: Int
    )

    val tractsFlow: StateFlow<List<Tract>>
    suspend fun loadRemoteTracts()
    suspend fun loadLocalTracts()
    suspend fun loadLocalTractInspections(): List<CropInspectionDraft>
    /**
     * Sends one inspection draft, as listed by loadLocalTractInspections.
     */
    suspend fun sendTractInspection(draft: CropInspectionDraft)

    /**
     * Tracts are areas, so each entry holds the tract's polygons, each a list of point lists that
     * fits polygon shapes, rather than a single point.
     */
    val tractMapPoints: StateFlow<Map<String, List<List<List<Point>>>>>
}
