/*
 * Builds the Compose form for adding a reading to a flowmeter: it shows the meter and the date of
 * its last reading, and takes a reading, a note, a date and a photo. The reading and the note are
 * held in local remembered strings, and every edit is also pushed into AddReadScreenViewModel.
 * Flags in that model's uiState decide whether the date picker, the loading dialog and the save
 * toast appear. Save hands the meter to saveReading, which caches the reading and goes back.
 */
package com.dorvira.nrd.ui.details.addread

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvira.nrd.R
import com.dorvira.nrd.ui.theme.BackgroundGrey
import com.dorvira.nrd.utils.extensions.createImageFile
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import java.util.TimeZone

/**
 * Screen entry point with no parameters: the meter comes from the view model, which reads its id
 * from the navigation arguments.
 */
@Composable
fun AddReadScreen() {
    // hiltViewModel scopes the model to the nearest ViewModelStoreOwner. Under navigation that is
    // the back stack entry, so the model outlives recompositions and configuration changes of this
    // destination.
    val model: AddReadScreenViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the screen with the latest flags and meter.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Not part of the view model's combined state, so the fields keep their own text.
    var readingInputValue by remember { mutableStateOf(uiState.reading ?: "") }
    // remember has no key, so both fields take the model's reading and note only at first
    // composition, and a value that arrives later is not copied in. If the reading is null at that
    // moment, the field starts as an empty string and stays so until typed into.
    var noteInputValue by remember { mutableStateOf(uiState.note ?: "") }

    // The camera writes the picture to a content URI for a file in the external cache directory;
    // the authority must match the manifest's FileProvider.
    val uriForFile = remember {
        // Inside remember, so one image file and URI are made each time the screen enters
        // composition and are reused by every camera launch; a second photo writes to the same
        // file.
        FileProvider.getUriForFile(context, context.packageName + ".provider", context.createImageFile())
    }
    val cameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            if (saved) {
                // uiState is read when the callback runs, so the meter passed is the current one,
                // which can still be null if it has not loaded.
                model.sendPhoto(context, uriForFile, uiState.flowMeter)
                Toast.makeText(context, "Saving photo...", Toast.LENGTH_LONG).show()
            }
        }
    // Only reached when the permission is missing at tap time. A grant goes straight on to the
    // camera with the same URI; a refusal only shows a toast.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) cameraLauncher.launch(uriForFile)
            else Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show()
        }
    val textFieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = Color.White,
        unfocusedContainerColor = Color.White
    )

    Box(modifier = Modifier.fillMaxSize().background(BackgroundGrey)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // top bar
            Row(
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The screen does not navigate by itself; leaving is up to closeAddReadScreen.
                IconButton(onClick = { model.closeAddReadScreen() }) {
                    Icon(Icons.Filled.Close, contentDescription = "Close Screen", tint = Color.Black)
                }
                // While the meter is null the title reads just "Flowmeter ".
                Text(
                    text = "Flowmeter ${uiState.flowMeter?.serialNum ?: ""}",
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(R.string.add_reading_title),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.size(8.dp))
                // Takes the last entry in the list's own order, so readings r1, r2, r3 show r3's
                // value. A null meter, a null list or an empty list shows nothing after the label.
                Text(
                    text = "Last Read: ${uiState.flowMeter?.meterReadings?.lastOrNull()?.reading ?: ""}",
                    color = Color.Black,
                    fontSize = 16.sp
                )
                // Shown as the model holds it, with an empty string while it is null.
                Text(
                    text = "Last Read Date: ${uiState.lastReadDate ?: ""}",
                    color = Color.Black,
                    fontSize = 16.sp
                )
                LabelledRow(stringResource(R.string.add_reading_date_title)) {
                    // Tapping only raises the model's flag; the picker is composed below.
                    Box(
                        modifier = Modifier
                            .background(Color.LightGray, RoundedCornerShape(12.dp))
                            .clickable { model.showDateDialog(true) }
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        // Empty until the model holds a date, which a confirmed picker choice sets
                        // through updateDate.
                        Text(text = uiState.date ?: "", color = Color.Black, fontSize = 16.sp)
                    }
                }
                LabelledRow(stringResource(R.string.add_reading_reading_title)) {
                    // Every keystroke updates the local text and the model together.
                    // KeyboardType.Number only picks the soft keyboard and filters nothing, so
                    // pasted or hardware-typed letters still reach updateReading. The test tag
                    // lets UI tests find the field.
                    OutlinedTextField(
                        value = readingInputValue,
                        onValueChange = {
                            readingInputValue = it
                            model.updateReading(it)
                        },
                        modifier = Modifier.testTag("AddReadReading"),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        colors = textFieldColors
                    )
                }
                LabelledRow(stringResource(R.string.add_reading_note_title)) {
                    OutlinedTextField(
                        value = noteInputValue,
                        onValueChange = {
                            noteInputValue = it
                            model.updateNote(it)
                        },
                        modifier = Modifier.testTag("AddReadNote"),
                        colors = textFieldColors
                    )
                }
                Spacer(modifier = Modifier.size(16.dp))
                ActionRow(Icons.Filled.CameraAlt, stringResource(R.string.add_reading_add_photo_button_text)) {
                    // Checked at tap time, so a grant made in system settings is picked up.
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        cameraLauncher.launch(uriForFile)
                    } else {
                        permissionLauncher.launch(android.Manifest.permission.CAMERA)
                    }
                }
                Spacer(modifier = Modifier.size(16.dp))
                ActionRow(Icons.Filled.Save, stringResource(R.string.add_reading_save_reading_button_text)) {
                    // Only the meter is passed. Reading, note and date reach the model solely
                    // through the update calls above, so they must have been pushed before this
                    // tap.
                    model.saveReading(uiState.flowMeter)
                }
            }
        }
    }
    // The picker exists only while the flag is true. Confirm stores the chosen millis before
    // clearing the flag, and dismiss only clears it.
    if (uiState.showDateDialog) {
        ReadDatePickerDialog(
            onConfirm = {
                model.updateDate(it)
                model.showDateDialog(false)
            },
            onDismiss = { model.showDateDialog(false) }
        )
    }
    // Keyed on the flag, so the effect reruns only when the flag changes. A toast shows when it
    // turns true, and a later save shows another only if the model set it back to false in
    // between.
    LaunchedEffect(uiState.showSaveSuccessToast) {
        if (uiState.showSaveSuccessToast) {
            Toast.makeText(context, uiState.saveSuccessToastText, Toast.LENGTH_LONG).show()
        }
    }
    // Shown as long as the model keeps showLoadingDialog true; it cannot be dismissed.
    if (uiState.showLoadingDialog) {
        Dialog(onDismissRequest = LoadingDialogNoOpAction) {
            CircularProgressIndicator(color = Color.Blue)
        }
    }
}

/**
 * SpaceBetween puts the label at the left edge and the content at the right, and the 16 dp top
 * padding spaces consecutive rows.
 */
@Composable
private fun LabelledRow(label: String, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, color = Color.Black, fontSize = 16.sp)
        content()
    }
}

/**
 * clickable comes before padding, so the whole rounded white area, padding included, takes the
 * tap.
 */
@Composable
private fun ActionRow(icon: ImageVector, text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty contentDescription, unlike a null one, still gives the icon a description in
        // the semantics tree. Because it is empty, the Text beside it carries the meaning.
        Icon(imageVector = icon, contentDescription = "", tint = Color.Blue)
        Text(text = text, modifier = Modifier.padding(start = 16.dp), color = Color.Blue, fontSize = 16.sp)
    }
}

/**
 * A reading can be dated from a year back through today. Picker dates are UTC midnights, so the
 * bounds are today's date at UTC midnight and the same day a year earlier (excluded).
 */
@Composable
private fun ReadDatePickerDialog(onConfirm: (Long) -> Unit, onDismiss: () -> Unit) {
    // Handed to both button actions and to the outside-tap dismissal.
    val focusManager = LocalFocusManager.current
    val maxCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        // Today's date in the device's default zone, expressed as that day's midnight in UTC,
        // which is how the picker reports days. On local day D the upper bound is D at 00:00 UTC.
        timeInMillis = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    }
    // Cloned so the upper bound is not moved. Subtracting a year gives the lower bound: D one year
    // earlier, at the same UTC midnight.
    val minCalendar = (maxCalendar.clone() as Calendar).apply { add(Calendar.YEAR, -1) }
    val validator = CalendarDateRangeValidator(minCalendar, maxCalendar)
    // The initial selection is today and is used only when the state is first created. Because the
    // bounds lie exactly a year apart, the year range always lists two consecutive years.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = maxCalendar.timeInMillis,
        yearRange = IntRange(minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR)),
        selectableDates = object : SelectableDates {
            // Each day the picker shows is checked by passing that day's UTC-midnight millis to
            // the validator.
            override fun isSelectableDate(utcTimeMillis: Long) = validator(utcTimeMillis)
        }
    )
    // Outside taps and Cancel use the same dismiss action type, each built from the focus manager
    // and onDismiss. OK builds a confirm action from the picker state.
    DatePickerDialog(
        onDismissRequest = CalendarDismissAction(focusManager, onDismiss),
        confirmButton = {
            TextButton(onClick = CalendarConfirmAction(state, focusManager, onConfirm)) { Text("OK") }
        },
        dismissButton = {
            TextButton(onClick = CalendarDismissAction(focusManager, onDismiss)) { Text("Cancel") }
        }
    ) {
        // Draws and edits the same state that the confirm action is built from.
        DatePicker(state = state)
    }
}
