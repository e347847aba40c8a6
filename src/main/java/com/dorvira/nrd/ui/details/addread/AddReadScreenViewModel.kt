/*
 * Backs the add-reading screen: it keeps the typed reading, note and chosen date in Compose state
 * and publishes a combined uiState built from the repository's flowmeters and the dialog and toast
 * flags. saveReading sends the reading to MapRepository with a UTC timestamp, shows a loading
 * dialog and then a two-second toast, and pops the back stack. sendPhoto hands a captured photo
 * URI to the repository and, when the "savePhotoSetting" preference is on, also copies the image
 * to the gallery: into a MediaStore row, or before Android 10 into the public Pictures directory
 * and the media scanner.
 * Navigation calls are delegated to the injected NRDNavigator.
 */
package com.dorvira.nrd.ui.details.addread

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorvira.nrd.api.models.Flowmeter
import com.dorvira.nrd.data.map.MapRepository
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY
import com.dorvira.nrd.utils.extensions.StringExtensions

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class AddReadScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val navigator: NRDNavigator,
    private val mapRepository: MapRepository
) : ViewModel(), NRDNavigator by navigator {

    /**
     * requireNotNull throws IllegalArgumentException when the "FLOWMETER_ID" argument is absent,
     * so the ViewModel cannot be built without it.
     */
    private val flowMeterId: String = requireNotNull(savedStateHandle.get<String>("FLOWMETER_ID"))

    private var reading by mutableStateOf("")
    private var note by mutableStateOf("")
    /**
     * Starts as today's local date in "MMM dd, yyyy" form, the same format updateDate produces.
     */
    private var date by mutableStateOf(
        LocalDate.now().format(
            DateTimeFormatter.ofPattern(
                "MMM dd, yyyy"
            )
        )
    )

    private var showDateDialog by mutableStateOf(false)
    private var showSaveSuccessToast by mutableStateOf(false)
    private var saveSuccessToastText by mutableStateOf("")
    private var showLoadingDialog by mutableStateOf(false)

    fun closeAddReadScreen() {
        navigator.popBackStack()
    }

    fun updateReading(reading: String) {
        this.reading = reading
    }

    /**
     * The epoch-millisecond value is read in UTC, so a value at UTC midnight keeps its calendar
     * day whatever the device zone.
     */
    fun updateDate(date: Long) {
        Instant.ofEpochMilli(date).atZone(ZoneId.of("Etc/UTC")).toLocalDateTime()
            .format(DateTimeFormatter.ofPattern("MMM dd, yyyy")).also {
            this.date = it
        }
    }

    fun updateNote(note: String) {
        this.note = note
    }

    fun saveReading(flowMeter: Flowmeter?) {
        // Mutates the caller's Flowmeter object in place; a null flowmeter skips this and the save
        // still runs.
        flowMeter?.color = "Green"
        this.viewModelScope.launch {
            showLoadingDialog = true
            // The picked day at the current local time of day, sent in UTC; pattern X renders
            // offset zero as "Z", giving a value ending in "T14:03:09Z".
            val date = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX").format(
                LocalDate.parse(this@AddReadScreenViewModel.date, DateTimeFormatter.ofPattern("MMM dd, yyyy"))
                    .atTime(LocalTime.now())
                    .atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
            )
            // Suspends until the repository call returns, so the loading dialog stays up until
            // then; an exception here ends the coroutine before the toast and navigation steps.
            mapRepository.updateFlowMeter(flowMeterId, note, reading, date)
            showLoadingDialog = false
            saveSuccessToastText = "Successfully cached reading"
            showSaveSuccessToast = true
            // Keeps the toast flag true for two seconds before it is cleared and the screen
            // closes.
            delay(2000)
            showSaveSuccessToast = false
            closeAddReadScreen()
        }
    }

    fun showDateDialog(show: Boolean) {
        showDateDialog = show
    }

    fun sendPhoto(
        context: Context,
        uri: Uri?,
        flowMeter: Flowmeter?
    ) {
        // Uri.EMPTY is a distinct object from null; a null uri passes both checks and is then
        // ignored at the null test below.
        if (uri == Uri.EMPTY) {
            Timber.tag(TAG).e("failed to save photo, uri is empty")
            return
        }
        if (flowMeter == null) {
            Timber.tag(TAG).e("failed to save photo, flowmeter is null")
            return
        }
        if (uri != null) {
            storePhotoToCameraRoll(context, uri)
            viewModelScope.launch {
                mapRepository.addPhoto(uri, flowMeter)
            }
        }
    }

    private fun getSavePhotoSetting(context: Context): Boolean {
        // Reads the private "nrd" preferences, where a missing key counts as disabled.
        val sharedPreference = context.getSharedPreferences("nrd", Context.MODE_PRIVATE)
        return sharedPreference.getBoolean("savePhotoSetting", false)
    }

    private fun storePhotoToCameraRoll(context: Context, uri: Uri?) {
        val isEnabled = getSavePhotoSetting(context)
        Timber.tag(TAG).i("checking save to camera roll setting, isEnabled = $isEnabled")
        if (!isEnabled)
            return
        // Launched in viewModelScope, so the copy is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            uri?.let { saveImageToGallery(context, it) }
        }
    }

    private fun saveImageToGallery(context: Context, imageUri: Uri) {
        val contentResolver = context.contentResolver

        val fileName = run {
            // The name has one-second resolution, so two saves in the same second target the same
            // file, which is reused because existence is checked first.
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            val currentDateAndTime = sdf.format(Date())
            "IMG_${currentDateAndTime}.jpg"
        }


        val outputDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val outputFile = File(outputDirectory, fileName)

        try {
            // Before Android 10 the picture is written to the public Pictures folder and scanned
            // into the gallery; from Android 10 that folder can't be written directly, so the
            // picture is written into a MediaStore row instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (!outputFile.exists()) {
                    outputFile.createNewFile()
                }

                // use closes both streams, also when the copy throws; no input stream copies
                // nothing.
                outputFile.outputStream().use { outputStream ->
                    contentResolver.openInputStream(imageUri)?.use { inputStream ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        // Copies in 1 KB chunks until read returns -1, writing only the bytesRead
                        // count from each chunk.
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }

                // The scanner works asynchronously; the callback only logs the resulting content URI.
                MediaScannerConnection.scanFile(
                    context.applicationContext,
                    arrayOf(outputFile.absolutePath),
                    null
                ) { path, uri ->
                    Timber.tag(TAG).i("Media has been scanned and is available in the gallery, ${uri.path}")
                }
            } else {
                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES
                    )
                }
                // Adds a MediaStore row with display name, JPEG MIME type and a Pictures relative
                // path, and writes the picture into it.
                contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )?.let { row ->
                    contentResolver.openOutputStream(row)?.use { outputStream ->
                        contentResolver.openInputStream(imageUri)?.use { it.copyTo(outputStream) }
                    }
                }
            }

        } catch (e: IOException) {
            // Only IOException is caught, and it is printed rather than rethrown, so callers never
            // learn of a failed copy.
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "AddReadScreenViewModel"
    }

    /**
     * reading, note and date are not flows here; their current values are read whenever one of the
     * five combined inputs emits. KEEP_SUBSCRIPTION_ALIVE_DELAY keeps the upstream active for 30
     * seconds after the last collector leaves, and the default AddReadScreenState is shown until
     * the first emission.
     */
    val uiState: StateFlow<AddReadScreenState> = combine(
        mapRepository.flowmetersFlow,
        snapshotFlow { showDateDialog },
        snapshotFlow { showSaveSuccessToast },
        snapshotFlow { saveSuccessToastText },
        snapshotFlow { showLoadingDialog }
    ) { flowMeters, showDateDialog, showSaveSuccessToast, successToastText, showLoadingDialog ->
        val flowMeter = flowMeters.firstOrNull { it.id == flowMeterId }
        // Formats the date of the flowmeter's last reading for lastReadDate; it is null when
        // the flowmeter is not found or has no readings.
        val lastReadDate =
            flowMeter?.meterReadings?.lastOrNull()?.date?.let { with(StringExtensions) { it.formatDate() } }
        AddReadScreenState(
            flowMeter = flowMeter,
            reading = this.reading,
            note = this.note,
            date = this.date,
            showDateDialog = showDateDialog,
            showSaveSuccessToast = showSaveSuccessToast,
            saveSuccessToastText = successToastText,
            showLoadingDialog = showLoadingDialog,
            lastReadDate = lastReadDate
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY),
        initialValue = AddReadScreenState()
    )
}
