/*
 * Keeps map data on disk in one cache directory per kind. It holds the server lists of flowmeters,
 * wells, tracts and chemigations, and the user's pending drafts of meter readings, meter pictures,
 * well levels, level pictures and crop inspections. Every call opens a fresh DiskObjectStore on
 * the relevant directory, so those directories are the only state shared between calls. Reads and
 * writes are suspend functions that catch every exception, log it, and fall back to an empty list,
 * null or no write. Deletes are plain functions that launch the disk work on a class-owned IO
 * scope and return before it finishes.
 */
package com.dorvira.nrd.data.map

import android.content.Context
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
import com.dorvira.nrd.data.store.DiskObjectStore
import com.dorvira.nrd.data.store.get
import com.dorvira.nrd.utils.extensions.chemigationCacheDir
import com.dorvira.nrd.utils.extensions.flowMeterCacheDir
import com.dorvira.nrd.utils.extensions.tractCacheDir
import com.dorvira.nrd.utils.extensions.tractInspectionDir
import com.dorvira.nrd.utils.extensions.userLevelPicturesDir
import com.dorvira.nrd.utils.extensions.userPicturesDir
import com.dorvira.nrd.utils.extensions.userReadingDir
import com.dorvira.nrd.utils.extensions.wellCacheDir
import com.dorvira.nrd.utils.extensions.wellLevelDir
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Built from the application context, which a singleton can hold for its whole life without being
 * tied to any one screen.
 */
@Singleton
class MapLocalDataStoreImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : MapLocalDataStore {
    companion object {
        /**
         * Every log line in this class uses this tag, so the store's messages can be filtered
         * together.
         */
        private const val TAG = "MapLocalDataStore"
    }

    /**
     * Shared by all the delete methods and dispatched to IO. Nothing in this class cancels it, so
     * launched work outlives the caller and lasts as long as the singleton. The try/catch around a
     * launch cannot see what the launched work throws, so the handler logs it, and the supervisor
     * job keeps one failed delete from cancelling the later ones.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, ex ->
            Timber.tag(TAG).e("failed to delete from local cache, ${ex.localizedMessage}")
        }
    )

    /**
     * Directory paths are resolved once, at construction. Each method wraps a path in a new
     * DiskObjectStore per call rather than keeping a store open between calls.
     */
    private val flowMeterCacheDir = context.flowMeterCacheDir()
    private val userReadingsCacheDir = context.userReadingDir()
    private val userPicturesCacheDir = context.userPicturesDir()
    private val userLevelPicturesCacheDir = context.userLevelPicturesDir()
    private val wellCacheDir = context.wellCacheDir()
    private var wellLevelsDir = context.wellLevelDir()
    private val tractCacheDir = context.tractCacheDir()
    private var tractInspectionDir = context.tractInspectionDir()
    private val chemigationCacheDir = context.chemigationCacheDir()

    //region flowmeters functions
    override suspend fun readFlowMeters(): List<Flowmeter> {
        // Any exception while listing or decoding becomes an empty list, so a caller cannot tell a
        // failed read from an empty cache. Items whose get yields null are dropped by mapNotNull
        // rather than failing the whole read.
        return try {
            Timber.tag(TAG).i("reading all local flowmeters")
            DiskObjectStore(flowMeterCacheDir)
                .allItems()
                .mapNotNull { it.get<Flowmeter>() }
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to read local flowMeters $ex")
            emptyList()
        }
    }

    override suspend fun readFlowMeter(id: String): Flowmeter? {
        return try {
            Timber.tag(TAG).i("reading local flowmeter with id, $id")
            // Looks up the single item stored under this id and returns whatever get yields for
            // it. Any exception returns null, the same result as a missing item.
            DiskObjectStore(flowMeterCacheDir).item(id).get<Flowmeter>()
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to read local flowMeters $ex")
            null
        }
    }

    override suspend fun writeFlowMeters(flowMeters: List<Flowmeter>) {
        // Insert-only merge: an incoming flowmeter is written only when no cached flowmeter has
        // the same id, so cached entries are never refreshed here. Example: the cache holds ids a
        // and b and the input is b and c; only c is written, and the stored b stays as it was. If
        // the read fails it returns an empty list, and then every incoming item counts as new.
        val existingList = readFlowMeters()
        val newFlowMeters = flowMeters.filter { fm -> existingList.none { it.id == fm.id } }

        // The count covers new items only and is logged before any write is attempted.
        Timber.tag(TAG).i("found ${newFlowMeters.size} new flowMeters, updated local cache")
        try {

            // Writes happen one item at a time, so the first failing put ends the loop. Items
            // written before it stay on disk, and items after it are skipped until a later call.
            newFlowMeters.forEach {
                DiskObjectStore(flowMeterCacheDir).item(it.id).put(it)
            }
            Timber.tag(TAG).i("finished writing flow meters to local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to write local flowMeters ${ex.localizedMessage}")
        }
    }

    override suspend fun writeFlowMeter(flowMeter: Flowmeter?) {
        try {
            // Unlike writeFlowMeters, this writes under the flowmeter's id without comparing it
            // against the cached items. A null argument only logs and writes nothing.
            if (flowMeter != null) {
                DiskObjectStore(flowMeterCacheDir).item(flowMeter.id).put(flowMeter)
                Timber.tag(TAG).i("finished writing flow meter to local cache")
            } else {
                Timber.tag(TAG)
                    .e("failed to write local flowMeter because flowmeter was null")
            }

        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to write local flowMeter, ${ex.localizedMessage}")
        }
    }

    override fun deleteFlowMeters() {
        try {
            // launch returns at once, so when this function returns the flowmeters may still be on
            // disk, and a read made right afterwards can still see them.
            scope.launch {
                DiskObjectStore(flowMeterCacheDir).clearAll()
            }
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to delete local flowmeter cache, ${ex.localizedMessage}")
        }
    }
    //endregion

    //region meter readings functions
    override suspend fun readUserMeterReadings(): List<MeterReadingDraft> {
        // Same fallback as the other reads: any failure yields an empty list, and undecodable
        // items are skipped.
        return try {
            Timber.tag(TAG).i("reading local user meter readings")
            DiskObjectStore(userReadingsCacheDir)
                .allItems()
                .mapNotNull { it.get<MeterReadingDraft>() }
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to read local user meter readings, ${ex.localizedMessage}")
            emptyList()
        }
    }

    override suspend fun writeUserMeterReading(flowMeterId: String, reading: AddReadRequest) {
        try {
            // The draft is stored under the flowmeter id, so every reading written for one
            // flowmeter goes to the same key. The stored MeterReadingDraft carries that id
            // together with the request.
            DiskObjectStore(userReadingsCacheDir).item(flowMeterId)
                .put(MeterReadingDraft(flowMeterId, reading))
            Timber.tag(TAG).i("finished writing user meter reading to local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to write local user meter reading, ${ex.localizedMessage}")
        }
    }

    /**
     * key is the item name a draft was stored under; writeUserMeterReading uses the flowmeter id
     * for it. The delete runs on the scope after this function has returned.
     */
    override fun deleteUserMeterReading(key: String) {
        try {
            scope.launch {
                DiskObjectStore(userReadingsCacheDir).delete(key)
            }
            Timber.tag(TAG).i("finished deleting user meter reading from local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to delete local user meter reading, ${ex.localizedMessage}")
        }
    }

    /**
     * Removes every reading draft at once, running in the background like the other deletes.
     */
    override fun deleteUserMeterReadings() {
        try {
            scope.launch {
                DiskObjectStore(userReadingsCacheDir).clearAll()
            }
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to delete local user meter reading cache, ${ex.localizedMessage}")
        }
    }
    //endregion

    //region flowmeter picture functions
    override suspend fun writeFlowmeterPicture(file: Uri, docId: String, flowMeterId: String) {
        try {
            // Keyed by flowmeter id, not docId, so all picture drafts for one flowmeter share this
            // key. docId and the file Uri are kept only inside the MeterPictureDraft.
            DiskObjectStore(userPicturesCacheDir).item(flowMeterId)
                .put(MeterPictureDraft(file, docId, flowMeterId))
            Timber.tag(TAG).i("finished writing user meter reading picture to local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to write local user meter reading picture, ${ex.localizedMessage}")
        }
    }

    override suspend fun readFlowmeterPictures(): List<MeterPictureDraft> {
        return try {
            Timber.tag(TAG).i("reading local user meter reading pictures")

            // Returns every stored meter picture draft, or an empty list on any failure.
            DiskObjectStore(userPicturesCacheDir)
                .allItems()
                .mapNotNull { it.get<MeterPictureDraft>() }
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to read local user meter reading pictures, ${ex.localizedMessage}")
            emptyList()
        }
    }

    /**
     * The key to pass is the flowmeter id that writeFlowmeterPicture stored the draft under.
     */
    override fun deleteUserFlowmeterPicture(key: String) {
        try {
            scope.launch {
                DiskObjectStore(userPicturesCacheDir).delete(key)
            }
            Timber.tag(TAG).i("finished deleting user meter reading picture from local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to delete local user meter reading picture, ${ex.localizedMessage}")
        }
    }

    override fun deleteUserFlowmeterPictures() {
        try {
            scope.launch {
                DiskObjectStore(userPicturesCacheDir).clearAll()
            }
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to delete local user meter reading pictures cache, ${ex.localizedMessage}")
        }
    }
    //endregion

    //region well functions
    override suspend fun writeWells(wells: List<Well>) {
        // Same insert-only rule as writeFlowMeters: wells whose id is already cached are skipped,
        // and a failed read makes every incoming well count as new.
        val existingList = readWells()
        val newWells = wells.filter { well -> existingList.none { it.id == well.id } }
        Timber.tag(TAG).i("found ${newWells.size} new wells, updated local cache")

        try {
            // Each well is stored under its own id, which is also the id the next writeWells
            // compares against.
            newWells.forEach {
                DiskObjectStore(wellCacheDir)
                    .item(it.id)
                    .put(it)
            }
            Timber.tag(TAG).i("finished writing wells to local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to write local wells ${ex.localizedMessage}")
        }
    }

    override suspend fun readWells(): List<Well> {
        return try {
            Timber.tag(TAG).i("reading all local wells")

            // Decodes every stored well and drops entries whose get yields null.
            DiskObjectStore(wellCacheDir)
                .allItems()
                .mapNotNull { it.get<Well>() }
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to read local wells $ex")
            emptyList()
        }
    }
    //endregion

    //region well level functions
    override suspend fun readUserAddLevels(): List<WellLevelDraft> {
        return try {
            Timber.tag(TAG).i("reading local user well levels")
            // Returns the pending well level drafts; any failure yields an empty list.
            DiskObjectStore(wellLevelsDir)
                .allItems()
                .mapNotNull { it.get<WellLevelDraft>() }
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to read local user well levels, ${ex.localizedMessage}")
            emptyList()
        }
    }

    override suspend fun writeUserAddLevel(wellId: String, wellLevel: AddLevelRequest) {
        try {
            // Keyed by well id, so all level drafts for one well share a key, and the draft
            // carries the well id next to the request.
            DiskObjectStore(wellLevelsDir)
                .item(wellId)
                .put(WellLevelDraft(wellId, wellLevel))
            Timber.tag(TAG).i("finished writing user well level to local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to write local user well level, ${ex.localizedMessage}")
        }
    }

    /**
     * The key to pass is the well id that writeUserAddLevel stored the draft under. The delete is
     * only scheduled here and runs later.
     */
    override fun deleteUserWellLevel(key: String) {
        try {
            scope.launch {
                DiskObjectStore(wellLevelsDir).delete(key)
            }

            Timber.tag(TAG).i("finished deleting user well level from local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to delete local user well level, ${ex.localizedMessage}")
        }
    }

    override fun deleteUserWellLevels() {
        try {
            scope.launch {
                DiskObjectStore(wellLevelsDir).clearAll()
            }
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to delete local user well level cache, ${ex.localizedMessage}")
        }
    }
    //endregion

    //region well level picture functions
    override suspend fun writeLevelPicture(file: Uri, wellId: String, levelId: String) {
        try {
            // Stored under the well id; levelId lives only inside the draft. Two pictures for
            // different levels of the same well therefore use the same key.
            DiskObjectStore(userLevelPicturesCacheDir).item(wellId)
                .put(LevelPictureDraft(file, wellId, levelId))
            Timber.tag(TAG).i("finished writing user well level picture to local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to write local user well level picture, ${ex.localizedMessage}")
        }
    }

    override suspend fun readLevelPictures(): List<LevelPictureDraft> {
        return try {
            Timber.tag(TAG).i("reading local user well level pictures")

            // Returns every stored level picture draft, or an empty list on any failure.
            DiskObjectStore(userLevelPicturesCacheDir)
                .allItems()
                .mapNotNull { it.get<LevelPictureDraft>() }
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to read local user well level pictures, ${ex.localizedMessage}")
            emptyList()
        }
    }

    /**
     * The key to pass is the well id that writeLevelPicture used.
     */
    override fun deleteUserLevelPicture(key: String) {
        try {
            scope.launch {
                DiskObjectStore(userLevelPicturesCacheDir).delete(key)
            }
            Timber.tag(TAG).i("finished deleting user well level picture from local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to delete local user well level picture, ${ex.localizedMessage}")
        }
    }

    override fun deleteUserLevelPictures() {
        try {
            scope.launch {
                DiskObjectStore(userLevelPicturesCacheDir).clearAll()
            }
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to delete local user well level pictures cache, ${ex.localizedMessage}")
        }
    }
    //endregion

    //region tract functions
    override suspend fun writeTracts(tracts: List<Tract>) {
        // Same insert-only merge as flowmeters and wells: only tracts whose id is not already
        // cached are written. Example: cached ids t1 and t2 with input t2 and t3 writes only t3.
        val existingList = readTracts()
        val newTracts = tracts.filter { tract -> existingList.none { it.id == tract.id } }
        Timber.tag(TAG).i("found ${newTracts.size} new tracts, updated local cache")
        try {
            newTracts.forEach {
                DiskObjectStore(tractCacheDir)
                    .item(it.id)
                    .put(it)
            }
            Timber.tag(TAG).i("finished writing tracts to local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to write local tracts ${ex.localizedMessage}")
        }
    }

    override suspend fun readTracts(): List<Tract> {
        return try {
            Timber.tag(TAG).i("reading all local tract")
            // Decodes every cached tract, skipping entries whose get yields null.
            DiskObjectStore(tractCacheDir)
                .allItems()
                .mapNotNull { it.get<Tract>() }
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to read local tract $ex")
            emptyList()
        }
    }
    //endregion

    //region tract inspection functions
    override suspend fun readUserCropInspections(): List<CropInspectionDraft> {
        return try {
            Timber.tag(TAG).i("reading local user tract inspections")
            // Returns the pending crop inspection drafts; any failure yields an empty list.
            DiskObjectStore(tractInspectionDir)
                .allItems()
                .mapNotNull { it.get<CropInspectionDraft>() }
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to read local user tract inspections, ${ex.localizedMessage}")
            emptyList()
        }
    }

    override suspend fun writeUserCropInspection(
        tractId: String,
        cropInspection: AddInspectionRequest
    ) {
        try {
            // Keyed by tract id, so all inspection drafts for one tract share this key. The
            // CropInspectionDraft holds the tract id together with the request.
            DiskObjectStore(tractInspectionDir).item(tractId)
                .put(CropInspectionDraft(tractId, cropInspection))
            Timber.tag(TAG).i("finished writing user tract inspection to local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to write local user tract inspection, ${ex.localizedMessage}")
        }

    }

    /**
     * The key to pass is the tract id that writeUserCropInspection stored the draft under.
     */
    override fun deleteUserCropInspection(key: String) {
        try {
            scope.launch {
                DiskObjectStore(tractInspectionDir).delete(key)
            }
            Timber.tag(TAG).i("finished deleting user tract inspection from local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to delete local user tract inspection, ${ex.localizedMessage}")
        }
    }

    /**
     * Removes all inspection drafts in the background; this function does not wait for the removal
     * to finish.
     */
    override fun deleteUserCropInspections() {
        try {
            scope.launch {
                DiskObjectStore(tractInspectionDir).clearAll()
            }
        } catch (ex: Exception) {
            Timber.tag(TAG)
                .e("failed to delete local user tract inspection cache, ${ex.localizedMessage}")
        }
    }
    //endregion

    //region chemigation functions
    override suspend fun writeChemigations(chemigations: List<Chemigation>) {
        // Same insert-only merge as the other lists: chemigations with an already-cached id are
        // skipped, so their stored copies are not updated.
        val existingList = readChemigations()
        val newChemigations =
            chemigations.filter { chemigation -> existingList.none { it.id == chemigation.id } }
        Timber.tag(TAG).i("found ${newChemigations.size} new chemigations, updated local cache")
        try {
            newChemigations.forEach {
                DiskObjectStore(chemigationCacheDir)
                    .item(it.id)
                    .put(it)
            }
            Timber.tag(TAG).i("finished writing chemigations to local cache")
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to write local chemigations ${ex.localizedMessage}")
        }
    }

    override suspend fun readChemigations(): List<Chemigation> {
        return try {
            Timber.tag(TAG).i("reading all local chemigations")
            // Decodes every cached chemigation, or returns an empty list when listing or decoding
            // fails.
            DiskObjectStore(chemigationCacheDir)
                .allItems()
                .mapNotNull { it.get<Chemigation>() }
        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to read local chemigations, ${ex.localizedMessage}")
            emptyList()
        }
    }
    //endregion

    override fun deleteMapData() {
        try {
            // Clears only the four server-list caches, one after another inside a single
            // coroutine. The user's reading, picture, level and inspection drafts stay on disk. If
            // one clearAll throws, the clears after it in this block do not run.
            scope.launch {
                DiskObjectStore(flowMeterCacheDir).clearAll()
                DiskObjectStore(chemigationCacheDir).clearAll()
                DiskObjectStore(tractCacheDir).clearAll()
                DiskObjectStore(wellCacheDir).clearAll()

                // Logged only after all four clears have returned without throwing.
                Timber.tag(TAG).d("successfully cleared all map data")
            }

        } catch (ex: Exception) {
            Timber.tag(TAG).e("failed to delete local map data cache, ${ex.localizedMessage}")
        }
    }
}
