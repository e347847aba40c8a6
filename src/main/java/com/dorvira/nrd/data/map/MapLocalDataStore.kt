/*
 * Declares the local store behind the map feature: cached server lists of flowmeters,
 * chemigations, wells and tracts, plus drafts the user made that have not yet been sent. Each
 * draft kind has a write tied to the id of its target object, a read that returns every stored
 * draft, a bulk delete and a delete by key. Together these let a caller remove one draft once it
 * has been handled and keep the rest. Reads and writes suspend, while deletes are plain functions.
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
import com.dorvira.nrd.api.models.requests.AddInspectionRequest
import com.dorvira.nrd.api.models.requests.AddLevelRequest
import com.dorvira.nrd.api.models.requests.AddReadRequest

interface MapLocalDataStore {
    suspend fun readFlowMeters(): List<Flowmeter>
    suspend fun writeFlowMeters(flowMeters: List<Flowmeter>)
    /**
     * The nullable result lets callers handle an id with no stored flowmeter.
     */
    suspend fun readFlowMeter(id: String): Flowmeter?
    suspend fun writeFlowMeter(flowMeter: Flowmeter?)
    suspend fun readChemigations(): List<Chemigation>
    suspend fun writeChemigations(chemigations: List<Chemigation>)
    suspend fun readWells(): List<Well>
    suspend fun writeWells(wells: List<Well>)
    suspend fun readTracts(): List<Tract>
    suspend fun writeTracts(tracts: List<Tract>)
    suspend fun readUserMeterReadings(): List<MeterReadingDraft>
    suspend fun readFlowmeterPictures(): List<MeterPictureDraft>
    suspend fun readLevelPictures(): List<LevelPictureDraft>
    suspend fun readUserAddLevels(): List<WellLevelDraft>
    suspend fun readUserCropInspections(): List<CropInspectionDraft>

    /**
     * Readings are saved against a flowmeter id and read back together by readUserMeterReadings.
     */
    suspend fun writeUserMeterReading(flowMeterId: String, reading: AddReadRequest)
    /**
     * Stores the picture's Uri with its docId and flowmeter id; the file contents are not passed
     * here.
     */
    suspend fun writeFlowmeterPicture(file: Uri, docId: String, flowMeterId: String)
    suspend fun writeLevelPicture(file: Uri, wellId: String, levelId: String)
    suspend fun writeUserAddLevel(wellId: String, wellLevel: AddLevelRequest)
    suspend fun writeUserCropInspection(tractId: String, cropInspection: AddInspectionRequest)

    fun deleteMapData()
    fun deleteFlowMeters()
    fun deleteUserMeterReadings()
    /**
     * Removes a single meter-reading draft by key and leaves the other drafts in place.
     */
    fun deleteUserMeterReading(key: String)
    fun deleteUserFlowmeterPictures()
    fun deleteUserFlowmeterPicture(key: String)
    fun deleteUserLevelPictures()
    fun deleteUserLevelPicture(key: String)
    fun deleteUserWellLevels()
    fun deleteUserWellLevel(key: String)
    fun deleteUserCropInspections()
    fun deleteUserCropInspection(key: String)

}
