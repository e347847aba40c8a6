/*
 * Collects one water-level reading for a well chosen by the navigation argument WELL_ID, saves it
 * through MapRepository and, for photos, may also copy the image to the device's gallery. Form
 * values live in private Compose snapshot state that the screen changes through the
 * update functions. uiState combines the repository's well list with snapshot flows of the dialog
 * and toast flags into one AddLevelScreenState. saveLevel sends every form value to the
 * repository, shows a toast for two seconds and then leaves the screen. Navigation calls are
 * delegated to the injected NRDNavigator.
 */
package com.dorvira.nrd.ui.details.addlevel

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvira.nrd.api.models.Well
import com.dorvira.nrd.data.map.MapRepository
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements NRDNavigator by delegating to the injected navigator, so popBackStack and the other
 * navigator members are forwarded to that instance.
 */
@HiltViewModel
class AddLevelScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val navigator: NRDNavigator,
    private val mapRepository: MapRepository
) : ViewModel(), NRDNavigator by navigator{

    /**
     * requireNotNull throws IllegalArgumentException during construction if the saved state has no
     * WELL_ID, so the screen cannot be built without a well.
     */
    private val wellId: String = requireNotNull(savedStateHandle["WELL_ID"])

    // ui data models
    private var createdBy: String by mutableStateOf("")
    /**
     * The defaults are single-letter codes, like the letters that start the methodList and
     * sourceList entries.
     */
    private var levelMethod: String by mutableStateOf("T")
    private var levelSource: String by mutableStateOf("S")
    /**
     * Set once, when the ViewModel is built, from the current month; no updater changes it
     * afterwards.
     */
    private var levelType: String by mutableStateOf(generateLevelType())
    private var hold: Double by mutableDoubleStateOf(0.0)
    private var mp: Double by mutableDoubleStateOf(0.0)
    private var cut: Double by mutableDoubleStateOf(0.0)
    private var level: Double by mutableDoubleStateOf(0.0)
    private var noLevel: Boolean by mutableStateOf(false)
    private var isDry: Boolean by mutableStateOf(false)
    private var note: String by mutableStateOf("")
    /**
     * Starts as today's local date in yyyy-MM-dd form, the same form updateDate writes.
     */
    private var date: String by mutableStateOf(
        LocalDate.now().format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        )
    )
    private var showDateDialog: Boolean by mutableStateOf(false)

    // toasts
    private var showSaveSuccessToast: Boolean by mutableStateOf(false)
    private var saveSuccessToastText: String by mutableStateOf("")

    private var showLoadingDialog by mutableStateOf(false)

    /**
     * A new state is built only when the well list or one of the four flags below emits. Form
     * fields such as hold or note are read at that moment, so changing one of them on its own does
     * not emit a new state.
     */
    val uiState = combine(
        mapRepository.wellsFlow,
        snapshotFlow {
            showDateDialog
        },
        snapshotFlow {
            showSaveSuccessToast
        },
        snapshotFlow {
            saveSuccessToastText
        },
        snapshotFlow {
            showLoadingDialog
        }
    ) { wells, showDateDialog, showSaveSuccessToast, saveSuccessToastText, showLoadingDialog ->
        val selectedWell = wells.firstOrNull { it.id == wellId }
        AddLevelScreenState(
            well = selectedWell,
            createdBy = createdBy,
            levelMethod = levelMethod,
            levelSource = levelSource,
            levelType = levelType,
            hold = hold,
            mp = mp,
            cut = cut,
            level = level,
            noLevel = noLevel,
            isDry = isDry,
            note = note,
            date = date,
            showDateDialog = showDateDialog,
            showSaveSuccessToast = showSaveSuccessToast,
            saveSuccessToastText = saveSuccessToastText,
            showLoadingDialog = showLoadingDialog
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY), AddLevelScreenState())

    /**
     * Each entry is a code letter, a dash and its description.
     */
    val methodList: List<String> = listOf(
        "A - Airline measurement",
        "B - Analog or graphic recorder",
        "C - Calibrated airline measurement",
        "D - Differential Global Positioning System",
        "F - Transducer",
        "G - Pressure-gage measurement",
        "H - Calibrated pressure-gage measurement",
        "L - Interpreted from geophysical logs",
        "M - Manometer measurement",
        "N - Nonrecording gage",
        "O - Observed",
        "P - Acoustic Pulse measurement",
        "R - Reported, method not known",
        "S - Steel-tape measurement",
        "T - Electric-tape measurement",
        "V - Calibrated electric-tape measurement",
        "W - Calibrated electric cable",
        "X - Uncalibrated electric cable",
        "Z - Other"
    )

    val sourceList: List<String> = listOf(
        "A - Reported by another government agency",
        "D - From driller's log or report",
        "G - Private geologist-consultant or university associate",
        "L - Depth interpreted from geophysical logs by personnel of source agency",
        "M - Memory (owner, operator, driller)",
        "O - Reported by owner of well",
        "R - Reported by person other than the owner, driller, or another government agency",
        "S - Measurement by personnel of reporting agency",
        "U - Source is unknown",
        "Z - Other source (use note)"
    )


    fun closeAddLevelScreen() {
        popBackStack()
    }

    fun updateDate(date: Long) {
        // The millis are read in UTC, not in the device zone, so 0 becomes "1970-01-01" wherever
        // the device is.
        this.date = Instant.ofEpochMilli(date)
            .atZone(ZoneId.of("Etc/UTC"))
            .toLocalDateTime()
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    fun updateMethod(method: String) {
        levelMethod = method
    }

    fun updateSource(source: String) {
        levelSource = source
    }

    fun updateHold(hold: Double) {
        this.hold = hold
    }

    fun updateMP(mp: Double) {
        this.mp = mp
    }

    fun updateCut(cut: Double) {
        this.cut = cut
    }

    fun updateLevel(level: Double) {
        this.level = level
    }

    fun updateNoLevel(noLevel: Boolean) {
        this.noLevel = noLevel
    }

    fun updateIsDry(isDry: Boolean) {
        this.isDry = isDry
    }

    fun updateNote(note: String) {
        this.note = note
    }

    fun calculateLevel() {
        // The level is hold minus the measuring point minus the cut, so hold 25.0, mp 2.5 and cut
        // 1.0 give 21.5. The result is stored through updateLevel, and acquireLevel then returns
        // "21.5".
        updateLevel(hold - mp - cut)
    }

    fun acquireLevel(): String {
        return level.toString()
    }

    private fun generateLevelType(): String {
        val localDate = LocalDate.now()
        // Months 1–5 count as Spring, 6–8 as Summer and 9–12 as Fall, so March 2024 gives "2024
        // Spring Level". LocalDate months are always 1–12, so the final empty return is never
        // reached.
        if (localDate.monthValue in 1..5) {
            return "${localDate.year} Spring Level"
        }
        if (localDate.monthValue in 6..8) {
            return "${localDate.year} Summer Level"
        }
        if (localDate.monthValue in 9..12) {
            return "${localDate.year} Fall Level"
        }
        return ""
    }

    fun saveLevel() {
        viewModelScope.launch {
            // The loading dialog stays up while addWellLevel suspends, and it is hidden only after
            // that call returns.
            showLoadingDialog = true
            mapRepository.addWellLevel(
                wellId,
                date = date,
                createdBy = createdBy,
                levelMethod = levelMethod,
                levelSource = levelSource,
                levelType = levelType,
                hold = hold,
                mp = mp,
                cut = cut,
                level = level,
                noLevel = noLevel,
                isDry = isDry,
                note = note,
            )
            showLoadingDialog = false
            // The toast text is set before its flag, so the screen already has the text when the
            // toast appears.
            saveSuccessToastText = "Successfully cached level"
            showSaveSuccessToast = true
            // The toast stays visible for 2 seconds, and the screen is popped only after it is
            // hidden.
            delay(2000)
            showSaveSuccessToast = false
            closeAddLevelScreen()
        }
    }

    fun showDateDialog(show: Boolean) {
        showDateDialog = show
    }

    // photo
    fun sendPhoto(
        context: Context,
        uri: Uri?,
        well: Well?
    ) {
        // An empty Uri and a null well are logged and rejected. A null uri returns without any log
        // because the block below is skipped.
        if (uri == Uri.EMPTY) {
            Timber.tag(TAG).e("failed to save photo, uri is empty")
            return
        }
        if (well == null) {
            Timber.tag(TAG).e("failed to save photo, well is null")
            return
        }
        if (uri != null) {
            // The camera-roll copy, which depends on a setting, is started before the repository
            // receives the photo, and the two run as separate coroutines.
            storePhotoToCameraRoll(context, uri)
            viewModelScope.launch {
                mapRepository.addLevelPhoto(uri, well)
            }
        }
    }

    private fun getSavePhotoSetting(context: Context): Boolean {
        val sharedPref =
            context.getSharedPreferences("nrd", Context.MODE_PRIVATE)
        // Returns false when the "savePhotoSetting" key has never been written, so copying to the
        // camera roll is off unless it was turned on.
        return sharedPref.getBoolean("savePhotoSetting", false)
    }

    private fun storePhotoToCameraRoll(context: Context, uri: Uri?) {
        val currentSetting = getSavePhotoSetting(context)
        Timber.tag(TAG).i("checking save to camera roll setting, isEnabled = $currentSetting")
        if (currentSetting) {
            viewModelScope.launch {
                uri?.let { context.saveImageToGallery(it) }
            }
        }
    }

    private fun Context.saveImageToGallery(imageUri: Uri) {
        // The name comes from the current local time to the second, for example
        // IMG_20240105_143000.jpg. Two photos taken in the same second get the same name, and the
        // existing file is reused.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_$timeStamp.jpg"
        val imageFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), imageFileName)
        try {
            // Before Android 10 the picture is written to the public Pictures folder and scanned
            // into the gallery; from Android 10 that folder can't be written directly, so the
            // picture is written into a MediaStore row instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (!imageFile.exists()) {
                    imageFile.createNewFile()
                }
                // use closes both streams, also when the copy throws; no input stream copies
                // nothing.
                FileOutputStream(imageFile).use { outputStream ->
                    contentResolver.openInputStream(imageUri)?.use { inputStream ->
                        // Copies the content in 1 KB chunks until read returns -1 at the end of the
                        // stream, writing only the number of bytes each read returned.
                        val buffer = ByteArray(1024)
                        var length: Int
                        while (inputStream.read(buffer).also { length = it } != -1) {
                            outputStream.write(buffer, 0, length)
                        }
                    }
                }

                // Scan the file to make it visible in the gallery
                MediaScannerConnection.scanFile(
                    applicationContext, arrayOf(imageFile.absolutePath), null
                ) { _, uri ->
                    Timber.tag(TAG).i("Media has been scanned and is available in the gallery, ${uri.path}")
                }
            } else {
                // Insert the image to MediaStore
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }

                // Adds a MediaStore row with the file's name, JPEG type and Pictures relative
                // path, and writes the picture into it.
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { row ->
                    contentResolver.openOutputStream(row)?.use { outputStream ->
                        contentResolver.openInputStream(imageUri)?.use { it.copyTo(outputStream) }
                    }
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught, and it is printed to the stack trace without any message
            // to the user.
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "AddLevelScreenViewModel"
    }
}
