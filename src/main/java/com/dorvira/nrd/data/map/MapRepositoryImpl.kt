/*
 * Keeps flow meters, tracts, wells and chemigation sites in memory as state flows, and turns each
 * list into Mapbox points keyed by id. Every list is filled from the local store. A remote load
 * writes into the store first and then reads the store back, so the flows only ever show what the
 * store holds. Field entries (meter readings, well levels, crop inspections, photos) are saved to
 * the store as drafts; the send methods upload them and delete a draft only after a successful
 * response. Point flows are rebuilt only by the init block and updateMapData, so a remote load
 * alone does not change the markers.
 */
package com.dorvira.nrd.data.map

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.dorvira.nrd.api.models.Chemigation
import com.dorvira.nrd.api.models.CropInspectionDraft
import com.dorvira.nrd.api.models.Flowmeter
import com.dorvira.nrd.api.models.LevelPictureDraft
import com.dorvira.nrd.api.models.MeterPictureDraft
import com.dorvira.nrd.api.models.MeterReadingDraft
import com.dorvira.nrd.api.models.MultiPolygonGeometryDTO
import com.dorvira.nrd.api.models.Tract
import com.dorvira.nrd.api.models.Well
import com.dorvira.nrd.api.models.WellLevelDraft
import com.dorvira.nrd.api.models.requests.AddInspectionRequest
import com.dorvira.nrd.api.models.requests.AddLevelRequest
import com.dorvira.nrd.api.models.requests.AddReadRequest
import com.dorvira.nrd.data.auth.AuthRepository
import com.dorvira.nrd.data.location.LocationRepository
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

/**
 * Singleton, so every injection site shares the same flows and the init load runs once per
 * injection component.
 */
@Singleton
class MapRepositoryImpl @Inject constructor(
    private val mapRemoteDataSource: MapRemoteDataSource,
    private val mapLocalDataStore: MapLocalDataStore,
    private val locationRepository: LocationRepository,
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context
) : MapRepository {

    // Save flow meter results from network
    private val _flowmetersFlow = MutableStateFlow<List<Flowmeter>>(listOf())
    /**
     * Read-only view; only this class assigns the backing flow.
     */
    override val flowmetersFlow = _flowmetersFlow.asStateFlow()

    // Save flow meters points for map
    private val _flowmeterMapPoints = MutableStateFlow<Map<String, Point>>(emptyMap())
    /**
     * Flow meter id to a longitude/latitude point, rebuilt from flowmetersFlow by
     * createFlowmeterMapPoints.
     */
    override val flowmeterMapPoints = _flowmeterMapPoints.asStateFlow()

    // Save tract results from network
    private val _tractsFlow = MutableStateFlow<List<Tract>>(listOf())
    override val tractsFlow = _tractsFlow.asStateFlow()

    // Save tract points for map
    private val _tractMapPoints = MutableStateFlow<Map<String, List<List<List<Point>>>>>(emptyMap())
    /**
     * Tract id to the polygons of the tract's multipolygon, each a list of rings, each ring a list
     * of points.
     */
    override val tractMapPoints = _tractMapPoints.asStateFlow()

    // Save wells results from network
    private val _wellsFlow = MutableStateFlow<List<Well>>(listOf())
    override val wellsFlow = _wellsFlow.asStateFlow()

    // Save well points for map
    private val _wellMapPoints = MutableStateFlow<Map<String, Point>>(emptyMap())
    override val wellMapPoints = _wellMapPoints.asStateFlow()

    // Save chemigation results from network
    private val _chemigationsFlow = MutableStateFlow<List<Chemigation>>(listOf())
    override val chemigationsFlow = _chemigationsFlow.asStateFlow()

    // Save chemigation points for map
    private val _chemigationMapPoints = MutableStateFlow<Map<String, Point>>(emptyMap())
    override val chemigationMapPoints = _chemigationMapPoints.asStateFlow()

    // Save initial map camera options flow
    private val _initialMapCameraOptionsFlow = MutableStateFlow<CameraOptions?>(null)
    /**
     * Stays null until setMapOptions is called.
     */
    override val initialMapCameraOptionsFlow = _initialMapCameraOptionsFlow.asStateFlow()

    /**
     * Runs on the IO dispatcher, so the store reads in init happen off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        // Each list is loaded before its points are built, because each create call reads the flow
        // value that was just set. Collectors see empty lists and maps until this coroutine
        // reaches each step.
        scope.launch {
            // load local data and store it
            loadLocalTracts()
            createTractMapPoints(tractsFlow.value)
            loadLocalFLowMeters()
            createFlowmeterMapPoints(flowmetersFlow.value)
            loadLocalWells()
            createWellMapPoints(wellsFlow.value)
            loadLocalChemigations()
            createChemigationMapPoints(chemigationsFlow.value)
        }
    }

    /**
     * Replaces the flow value with whatever the store returns, so readers of flowmetersFlow.value
     * see it at once.
     */
    override suspend fun loadLocalFLowMeters() {
        val localMeters = mapLocalDataStore.readFlowMeters()
        _flowmetersFlow.value = localMeters
    }

    /**
     * On success with a non-null payload, the data is written to the store and read back. On
     * failure the error is only logged and the flow keeps its old list. In both cases the map
     * points are not rebuilt.
     */
    override suspend fun loadRemoteFlowMeters() {
        val networkFlowmetersResult = mapRemoteDataSource.fetchAllFlowmeters()
        if (networkFlowmetersResult.isSuccess) {
            networkFlowmetersResult.getOrNull()?.let {
                mapLocalDataStore.writeFlowMeters(it)
                loadLocalFLowMeters()
            }
        } else Timber.tag(TAG).e("failed to load remote flow meters, $networkFlowmetersResult")
    }

    override suspend fun loadLocalWells() {
        val localWells = mapLocalDataStore.readWells()
        _wellsFlow.value = localWells
    }

    override suspend fun loadRemoteWells() {
        val networkWellsResult = mapRemoteDataSource.fetchAllWells()
        if (networkWellsResult.isSuccess) {
            networkWellsResult.getOrNull()?.let {
                mapLocalDataStore.writeWells(it)
                loadLocalWells()
            }
        } else Timber.tag(TAG).e("failed to load remote wells, $networkWellsResult")
    }

    /**
     * Returns the drafts straight from the store; they are not cached in a flow.
     */
    override suspend fun loadLocalWellLevels(): List<WellLevelDraft> {
        return mapLocalDataStore.readUserAddLevels()
    }

    override suspend fun loadLocalTracts() {
        val localTracts = mapLocalDataStore.readTracts()
        _tractsFlow.value = localTracts
    }

    override suspend fun loadRemoteTracts() {
        val networkTractsResult = mapRemoteDataSource.fetchAllTracts()
        if (networkTractsResult.isSuccess) {
            networkTractsResult.getOrNull()?.let {
                mapLocalDataStore.writeTracts(it)
                loadLocalTracts()
            }
        } else Timber.tag(TAG).e("failed to load remote tracts, $networkTractsResult")
    }

    override suspend fun loadLocalChemigations() {
        val localChemigations = mapLocalDataStore.readChemigations()
        _chemigationsFlow.value = localChemigations
    }

    override suspend fun loadRemoteChemigations() {
        val networkChemigationsResult = mapRemoteDataSource.fetchAllChemigations()
        if (networkChemigationsResult.isSuccess) {
            networkChemigationsResult.getOrNull()?.let {
                mapLocalDataStore.writeChemigations(it)
                loadLocalChemigations()
            }
        } else Timber.tag(TAG).e("failed to load remote chemigations, $networkChemigationsResult")
    }

    override suspend fun loadLocalMeterReadings(): List<MeterReadingDraft> {
        return mapLocalDataStore.readUserMeterReadings()
    }

    override suspend fun loadLocalMeterPictures(): List<MeterPictureDraft> {
        return mapLocalDataStore.readFlowmeterPictures()
    }

    override suspend fun loadLocalLevelPictures(): List<LevelPictureDraft> {
        return mapLocalDataStore.readLevelPictures()
    }

    /**
     * Empties only the point flows; the list flows keep their current values.
     */
    override suspend fun deleteMapData() {
        mapLocalDataStore.deleteMapData()
        _flowmeterMapPoints.emit(emptyMap())
        _tractMapPoints.emit(emptyMap())
        _wellMapPoints.emit(emptyMap())
        _chemigationMapPoints.emit(emptyMap())
    }

    /**
     * Empties the in-memory lists (point flows are left as they are), then removes each kind of
     * stored user draft.
     */
    override suspend fun deleteCollectionData() {
        _flowmetersFlow.emit(emptyList())
        _wellsFlow.emit(emptyList())
        _tractsFlow.emit(emptyList())
        _chemigationsFlow.emit(emptyList())
        mapLocalDataStore.deleteUserMeterReadings()
        mapLocalDataStore.deleteUserWellLevels()
        mapLocalDataStore.deleteUserCropInspections()
        mapLocalDataStore.deleteUserFlowmeterPictures()
        mapLocalDataStore.deleteUserLevelPictures()
    }

    /**
     * Same sequence as the init block, but the caller waits for it; call it after remote loads to
     * refresh the markers.
     */
    override suspend fun updateMapData() {
        loadLocalTracts()
        createTractMapPoints(tractsFlow.value)
        loadLocalFLowMeters()
        createFlowmeterMapPoints(flowmetersFlow.value)
        loadLocalWells()
        createWellMapPoints(wellsFlow.value)
        loadLocalChemigations()
        createChemigationMapPoints(chemigationsFlow.value)
    }

    override suspend fun updateFlowMeter(
        flowMeterId: String,
        note: String,
        reading: String,
        date: String
    ) {
        // The water year is the calendar year of the reading's date in the device's zone, so a
        // reading dated in December but saved in January keeps the old year.
        val year = OffsetDateTime.parse(date).atZoneSameInstant(ZoneId.systemDefault()).year
        // Readings made here are primary reads, never begin reads, created by the signed-in user.
        val draft = AddReadRequest(
            beginRead = false,
            createdBy = authRepository.nrdUserFlow.value?.email ?: "",
            date = date,
            note = note,
            primaryRead = true,
            reading = reading,
            waterYear = year
        )
        mapLocalDataStore.writeUserMeterReading(flowMeterId, draft)
    }

    /**
     * Nothing changes on failure, so the draft stays in the store and can be sent again.
     */
    override suspend fun sendMeterReading(draft: MeterReadingDraft) {
        val responseResult =
            mapRemoteDataSource.sendFlowMeterReading(draft.flowMeterId, draft.readingDraft)

        if (responseResult.isSuccess) {
            // Update draft photo with the id of the sent reading
            val drafts = mapLocalDataStore.readFlowmeterPictures()
            for (photoDraft in drafts) {
                if (draft.flowMeterId == photoDraft.flowMeterId) {
                    // Gives the photo's doc prefix its reading id. For example, prefix
                    // "fmEvent_42_Reading_" plus reading id 7 becomes "fmEvent_42_Reading_7",
                    // which sendPhoto then uploads under.
                    val photoId =
                        photoDraft.docId + responseResult.getOrNull()?.data?.id
                    mapLocalDataStore.writeFlowmeterPicture(
                        photoDraft.file, photoId, photoDraft.flowMeterId
                    )
                    // Only the first photo draft for this meter is rewritten.
                    break
                }
            }

            // The reading draft is removed only after the upload succeeded.
            mapLocalDataStore.deleteUserMeterReading(draft.flowMeterId)
        }
    }

    /**
     * Needs both a meter and a current user location; if either is null the method logs and
     * returns without a network call.
     */
    override suspend fun updateFlowMeterLocation(flowMeter: Flowmeter?) {
        if (flowMeter == null) {
            Timber.tag(TAG).e("failed to update flow meter location because flowmeter was null")
            return
        }

        val location = locationRepository.userLocationFlow.value
        if (location == null) {
            Timber.tag(TAG)
                .e("failed to update flowmeter location because current location is null")
            return
        }

        // The reload below runs whatever this call returns.
        mapRemoteDataSource.updateFlowMeterLocation(flowMeter, location)
        // reload the data
        loadRemoteFlowMeters()
        // loadRemoteFlowMeters already reads the store after a successful fetch. This extra read
        // republishes the store's contents even when the fetch failed.
        loadLocalFLowMeters()
    }

    override suspend fun addWellLevel(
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
        note: String
    ) {
        // measurement takes the level argument and fieldStaff the creator.
        val draft = AddLevelRequest(
            testDate = date,
            fieldStaff = createdBy,
            measurement = level,
            cut = cut,
            hold = hold,
            mp = mp,
            wlMethod = levelMethod,
            wlSource = levelSource,
            levelType = levelType,
            noMeasurement = noLevel,
            isDry = isDry,
            note = note
        )

        // The draft is stored under wellId until sendWellLevel uploads it.
        mapLocalDataStore.writeUserAddLevel(wellId, draft)
    }

    /**
     * Works like sendMeterReading, but the matching level picture draft gets the response value as
     * its levelId instead of a joined doc id. This replaces the empty levelId written by
     * addLevelPhoto.
     */
    override suspend fun sendWellLevel(draft: WellLevelDraft) {
        val responseResult = mapRemoteDataSource.sendWellLevel(draft.wellId, draft.levelDraft)

        if (responseResult.isSuccess) {
            // Update draft image with the id of the sent level
            val drafts = mapLocalDataStore.readLevelPictures()
            for (photoDraft in drafts) {
                if (draft.wellId == photoDraft.wellId) {
                    val levelId = responseResult.getOrNull()
                    mapLocalDataStore.writeLevelPicture(
                        photoDraft.file, photoDraft.wellId, levelId!!
                    )
                    break
                }
            }

            mapLocalDataStore.deleteUserWellLevel(draft.wellId)
        }
    }

    override suspend fun newCropInspection(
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
    ) {
        // The arguments are positional, so their order must match the AddInspectionRequest
        // constructor.
        val draft = AddInspectionRequest(
            cropPlanted, floodAcres, sprinklerAcres, otherIrrAcres, note,
            cropYield, cropYieldUnits, tillagePractice, year
        )

        mapLocalDataStore.writeUserCropInspection(tractId, draft)
    }

    override suspend fun sendTractInspection(draft: CropInspectionDraft) {
        val responseResult =
            mapRemoteDataSource.sendTractInspection(draft.tractId, draft.cropInspection)
        // On failure the draft stays stored for a later send.
        if (responseResult.isSuccess) {
            mapLocalDataStore.deleteUserCropInspection(draft.tractId)
        }
    }

    override suspend fun loadLocalTractInspections(): List<CropInspectionDraft> {
        return mapLocalDataStore.readUserCropInspections()
    }

    override suspend fun addPhoto(uri: Uri, flowMeter: Flowmeter?) {
        // Builds only a prefix; sendMeterReading later appends the id of the sent reading.
        val docId = "fmEvent_${flowMeter?.id}_Reading_"
        // flowMeter!! throws NullPointerException when no meter is given, so nothing is stored in
        // that case.
        mapLocalDataStore.writeFlowmeterPicture(uri, docId, flowMeter!!.id)
    }

    override suspend fun sendPhoto(draft: MeterPictureDraft) {
        val filePart = uriToFile(context, draft.file)?.let { file ->
            file.asRequestBody("image/*".toMediaTypeOrNull())
        }

        // A photo that can no longer be read is not sent, and a draft stays until its upload
        // succeeded.
        if (filePart == null) {
            Timber.tag(TAG).e("failed to read meter photo ${draft.file}")
            return
        }
        if (mapRemoteDataSource.uploadPicture(filePart, draft.docId).isSuccess) {
            mapLocalDataStore.deleteUserFlowmeterPicture(draft.flowMeterId)
        }
    }

    override suspend fun addLevelPhoto(uri: Uri, well: Well?) {
        // levelId is empty until sendWellLevel sets it from the response.
        mapLocalDataStore.writeLevelPicture(uri, well!!.id, "")
    }

    override suspend fun sendLevelPhoto(draft: LevelPictureDraft) {
        val filePart = uriToFile(context, draft.file)?.let { file ->
            file.asRequestBody("image/*".toMediaTypeOrNull())
        }

        // Sends the well id and the levelId set by sendWellLevel along with the image; as with
        // meter photos, an unreadable photo is not sent and a draft stays until its upload succeeded.
        if (filePart == null) {
            Timber.tag(TAG).e("failed to read level photo ${draft.file}")
            return
        }
        if (mapRemoteDataSource.uploadLevelPicture(filePart, draft.wellId, draft.levelId).isSuccess) {
            mapLocalDataStore.deleteUserLevelPicture(draft.wellId)
        }
    }

    /**
     * Every call writes to the same fixed-name file in the cache dir, so each copy overwrites the
     * one before it.
     */
    private fun uriToFile(context: Context, uri: Uri): File? {
        val contentResolver = context.contentResolver
        return try {
            // A null stream from the content resolver returns null before any file is created, and
            // an unreadable uri throws into the catch below.
            val inputStream = contentResolver.openInputStream(uri) ?: return null
            val tempFile = File(context.cacheDir, "temp_image_file")

            // use closes both streams, also when the copy throws.
            inputStream.use {
                FileOutputStream(tempFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int

                    // read returns -1 at end of stream; also stores each count so only the bytes
                    // actually read are written.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }
            tempFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun setMapOptions(cameraOptions: CameraOptions) {
        // emit on a MutableStateFlow sets its value and does not suspend.
        _initialMapCameraOptionsFlow.emit(cameraOptions)
    }

    @Throws(IOException::class)
    override suspend fun saveImageToInternalStorage(
        uri: Uri,
    ) {
        // A random UUID gives each saved image its own name in the app's private files dir, as
        // <uuid>.jpg.
        val uniqueImageName = UUID.randomUUID().toString()
        val iStream = context.contentResolver.openInputStream(uri)
        val oStream = context.openFileOutput("$uniqueImageName.jpg", Context.MODE_PRIVATE)

        Timber.tag(TAG).i("begin writing image stream to local storage")

        // If the resolver returns no stream, nothing is copied into the opened output file.
        iStream?.use { input ->
            oStream.use { output ->
                input.copyTo(output)

                val destDir =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "NRD")
                // mkdir creates only the last folder level and does nothing if the folder already
                // exists.
                if (!destDir.exists()) {
                    destDir.mkdir()
                }

                Timber.tag(TAG).i("finished writing image stream to local storage")
            }
        }
    }

    private suspend fun createTractMapPoints(tracts: List<Tract>) {
        val pointsMap = mutableMapOf<String, List<List<List<Point>>>>()
        // Only tracts with MultiPolygon geometry get an entry; tracts with any other geometry are
        // left off the map.
        tracts.forEach { tract ->
            val tractGeometry = tract.geometry
            // For example, a tract with two polygons gets the rings of both.
            if (tractGeometry is MultiPolygonGeometryDTO) {
                // each polygon of the tract keeps its own rings
                pointsMap[tract.id] = tractGeometry.coordinates.map { polygon ->
                    polygon.map { linearRingCoords ->
                        linearRingCoords.map { coordinates ->
                            Point.fromLngLat(
                                coordinates[0], coordinates[1]
                            )
                        }
                    }
                }
            }
        }

        // Replaces the whole map, so tracts missing from the list disappear from the markers.
        _tractMapPoints.emit(pointsMap)
    }

    private suspend fun createFlowmeterMapPoints(flowmeters: List<Flowmeter>) {
        // A missing geometry or coordinate list places the meter at 0.0, 0.0. associateBy keeps
        // the last meter when two share an id.
        _flowmeterMapPoints.emit(flowmeters.associateBy(
            { flowmeter -> flowmeter.id },
            { flowmeter ->
                Point.fromLngLat(
                    flowmeter.geometry?.coordinates?.get(0) ?: 0.0,
                    flowmeter.geometry?.coordinates?.get(1) ?: 0.0
                )
            }
        ))
    }

    private suspend fun createWellMapPoints(wells: List<Well>) {
        // Same rule as flow meters: wells without coordinates go to 0.0, 0.0, and a duplicate id
        // keeps the last well.
        _wellMapPoints.emit(wells.associateBy(
            { well -> well.id },
            { well ->
                Point.fromLngLat(
                    well.geometry?.coordinates?.get(0) ?: 0.0,
                    well.geometry?.coordinates?.get(1) ?: 0.0
                )
            }
        ))
    }

    private suspend fun createChemigationMapPoints(chemigations: List<Chemigation>) {
        // Same rule again: missing coordinates give 0.0, 0.0, and the last chemigation site wins
        // on a duplicate id.
        _chemigationMapPoints.emit(chemigations.associateBy(
            { chemigation -> chemigation.id },
            { chemigation ->
                Point.fromLngLat(
                    chemigation.geometry?.coordinates?.get(0) ?: 0.0,
                    chemigation.geometry?.coordinates?.get(1) ?: 0.0
                )
            }
        ))
    }

    companion object {
        /**
         * Log tag used by every Timber call in this class.
         */
        private const val TAG = "MapRepository"
    }
}
