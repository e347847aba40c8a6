/*
 * Builds the Compose form for adding a water level reading to a well: a date, method and source
 * codes, hold, MP, cut and level numbers, no-level and dry flags, a note, a photo and a save
 * action. Each field is held twice. Local remembered strings drive what the fields show, and every
 * edit is also pushed into AddLevelScreenViewModel. Flags in that model's uiState decide whether
 * the date picker, the loading dialog and the save toast appear. Editing hold, MP or cut asks the
 * model to recompute the level and copies the result back into the level field, unless the reading
 * is marked dry or no-level. CalendarPickerDialog limits the date to today through about a year
 * ahead, and LoadingDialog covers the screen while the model reports loading.
 */
package com.dorvira.nrd.ui.details.addlevel

import android.content.pm.PackageManager
import android.net.Uri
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
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvira.nrd.R
import com.dorvira.nrd.ui.theme.BackgroundGrey
import com.dorvira.nrd.utils.constants.DateConstants
import com.dorvira.nrd.utils.extensions.createImageFile
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date

/**
 * Screen entry point with no parameters. It gets all its data from the Hilt-provided model and
 * writes every user change back through the model's update methods, so the model holds the values
 * that saveLevel works with.
 */
@Composable
fun AddLevelScreen() {
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so the same
    // model and its state survive recomposition and configuration changes.
    val model: AddLevelScreenViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes this function.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // States
    var levelMethodValue by remember {
        // remember runs its initializer only on the first composition, so this seeds the field
        // from uiState once and later uiState changes do not overwrite it. When the model has no
        // method yet, the electric-tape entry is shown, but nothing is sent to the model until the
        // user picks from the list.
        mutableStateOf(uiState.levelMethod ?: "T - Electric-tape measurement")
    }
    var levelMethodExpand by remember {
        mutableStateOf(false)
    }
    var levelSourceValue by remember {
        // Seeded the same way as the method value. The default text is only displayed until a
        // choice is made.
        mutableStateOf(uiState.levelSource ?: "S - Measurement by personnel of reporting agency")
    }
    var levelSourceExpand by remember {
        mutableStateOf(false)
    }
    var noteInputValue by remember {
        // A null note becomes an empty string, so the text field always gets a non-null value.
        mutableStateOf(uiState.note ?: "")
    }
    var holdInputValue by remember {
        // Numbers from the model are shown with Kotlin's Double.toString. For example, 2.5 becomes
        // "2.5" and a null hold becomes an empty field.
        mutableStateOf(uiState.hold?.toString() ?: "")
    }
    var mpInputValue by remember {
        mutableStateOf(uiState.mp?.toString() ?: "")
    }
    var cutInputValue by remember {
        mutableStateOf(uiState.cut?.toString() ?: "")
    }
    var levelInputValue by remember {
        mutableStateOf(uiState.level?.toString() ?: "")
    }
    var noLevelInputValue by remember {
        // A null noLevel is treated as unchecked. Together with isDry, this flag gates level
        // recalculation and enables or disables the level field.
        mutableStateOf(uiState.noLevel ?: false)
    }
    var isDryInputValue by remember {
        mutableStateOf(uiState.isDry ?: false)
    }

    //Camera stuff
    // Both are remembered, so the file is made once for the screen, not on every recomposition,
    // and the URI recorded after the camera returns is the one it wrote.
    val file = remember { context.createImageFile() }
    // FileProvider turns the file into a content URI under the authority packageName +
    // ".provider". That authority must match a provider declared in the manifest whose paths cover
    // the file, or getUriForFile throws IllegalArgumentException. The camera app writes the
    // picture to this URI.
    val uriForFile = remember {
        FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            file
        )
    }
    // Starts as Uri.EMPTY and is set only when the camera activity returns with a picture.
    var capturedImageUri by remember {
        mutableStateOf<Uri>(Uri.EMPTY)
    }

    // TakePicture writes the image to the URI passed to launch. When a picture was taken, the
    // callback then records that URI and hands it to sendPhoto together with the well currently in
    // uiState; a camera closed without a picture saves nothing.
    val cameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            if (saved) {
                capturedImageUri = uriForFile

                model.sendPhoto(context, capturedImageUri, uiState.well)
                Toast.makeText(context, "Saving photo...", Toast.LENGTH_LONG).show()
            }
        }

    // Asks the user for a permission at run time. The callback receives true when it is granted.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                Toast.makeText(context, "Permission Granted", Toast.LENGTH_SHORT).show()
                // Starts the camera right after a grant, so the user does not have to tap the
                // photo row a second time.
                cameraLauncher.launch(uriForFile)
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }

    //TextField styles
    val textFieldTextStyle: TextStyle = LocalTextStyle.current.copy(textAlign = TextAlign.End)
    // White containers in both focused and unfocused states keep the inputs white against the grey
    // screen background.
    val textFieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = Color.White,
        unfocusedContainerColor = Color.White
    )

    // Used only by the level field. The grey disabled container shows visibly when the reading is
    // dry or has no level.
    val levelTextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = Color.White,
        unfocusedContainerColor = Color.White,
        disabledContainerColor = Color.Gray
    )



    // Full-screen grey backdrop. The dialogs and toast at the end of the function are composed
    // outside this Box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundGrey)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // top bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping it calls closeAddLevelScreen on the model. This screen does not navigate
                // by itself.
                IconButton(
                    onClick = {
                        model.closeAddLevelScreen()
                    }
                ) {
                    Icon(Icons.Filled.Close, contentDescription = "Close Screen")
                }
                // String templates print a null well as "null", so the title reads "Well null
                // Details" until uiState carries a well.
                Text(
                    text = "Well ${uiState.well?.nrdId} Details",
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(modifier = Modifier.size(16.dp))
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.add_level_title),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.add_reading_date_title),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Tapping only sets showDateDialog in the model. The picker itself is
                        // composed at the bottom of this function when that flag is true.
                        Box(
                            modifier = Modifier
                                .background(Color.LightGray, RoundedCornerShape(12.dp))
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .clickable {
                                    model.showDateDialog(true)
                                }
                        ) {
                            // Shows the model's date string as is, or nothing when no date has
                            // been set.
                            Text(
                                text = uiState.date ?: "",
                                color = Color.Black,
                                fontSize = 16.sp
                            )
                        }
                    }

                    // The chosen entry replaces the displayed text, and only its first character
                    // is sent to the model. For example, "T - Electric-tape measurement" sends
                    // "T". Entries in methodList must therefore be non-empty strings, because
                    // first() throws on an empty one. Picking an entry also closes the menu.
                    AddLevelDropDownItem(
                        label = stringResource(R.string.water_level_method_dropdown),
                        selectedItem = levelMethodValue,
                        items = model.methodList,
                        isExpanded = levelMethodExpand,
                        onExpand = {
                            levelMethodExpand = !levelMethodExpand
                        },
                        onClick = {
                            levelMethodValue = it
                            model.updateMethod(levelMethodValue.first().toString())
                            levelMethodExpand = false
                        },
                        onCancel = {
                            levelMethodExpand = false
                        }
                    )
                    // Works like the method dropdown. "S - Measurement by personnel of reporting
                    // agency" sends "S" to updateSource.
                    AddLevelDropDownItem(
                        label = stringResource(R.string.water_level_source_dropdown),
                        selectedItem = levelSourceValue,
                        items = model.sourceList,
                        isExpanded = levelSourceExpand,
                        onExpand = {
                            levelSourceExpand = !levelSourceExpand
                        },
                        onClick = {
                            levelSourceValue = it
                            model.updateSource(levelSourceValue.first().toString())
                            levelSourceExpand = false
                        },
                        onCancel = {
                            levelSourceExpand = false
                        }
                    )
                    // hold and mp
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.add_level_hold),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // The raw text stays in the field, but unparsable or empty input reaches
                        // the model as 0.0. For example, typing "1." sends 1.0, and clearing the
                        // field sends 0.0.
                        OutlinedTextField(
                            value = holdInputValue,
                            onValueChange = {
                                holdInputValue = it
                                model.updateHold(it.toDoubleOrNull() ?: 0.0)
                                if(
                                    !isDryInputValue &&
                                    !noLevelInputValue
                                ) {
                                    // The new hold is handed to the model before calculateLevel
                                    // runs. acquireLevel's string then overwrites whatever the
                                    // user typed in the level field.
                                    model.calculateLevel()
                                    levelInputValue = model.acquireLevel()
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            textStyle = textFieldTextStyle,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done,
                            ),
                            colors = textFieldColors,
                        )

                        Text(
                            text = stringResource(R.string.add_level_mp),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Follows the same rule as hold. The MP is parsed with a 0.0 fallback and
                        // triggers a level recalculation only when the reading is neither dry nor
                        // no-level.
                        OutlinedTextField(
                            value = mpInputValue,
                            onValueChange = {
                                mpInputValue = it
                                model.updateMP(it.toDoubleOrNull() ?: 0.0)
                                if(
                                    !isDryInputValue &&
                                    !noLevelInputValue
                                ) {
                                    model.calculateLevel()
                                    levelInputValue = model.acquireLevel()
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            textStyle = textFieldTextStyle,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done,
                            ),
                            colors = textFieldColors
                        )
                    }
                    // Cut and level
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = stringResource(R.string.add_level_cut),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Follows the same rule as hold and MP, so any of the three inputs can
                        // refresh the computed level.
                        OutlinedTextField(
                            value = cutInputValue,
                            onValueChange = {
                                cutInputValue = it
                                model.updateCut(it.toDoubleOrNull() ?: 0.0)
                                if(
                                    !isDryInputValue &&
                                    !noLevelInputValue
                                ) {
                                    model.calculateLevel()
                                    levelInputValue = model.acquireLevel()
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            textStyle = textFieldTextStyle,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done,
                            ),
                            colors = textFieldColors,
                        )

                        Text(
                            text = stringResource(R.string.add_level_level),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Only the display drops a trailing ".0", while the stored text keeps it.
                        // For example, "12.0" shows as "12" and "12.05" is unchanged. An edit
                        // replaces the stored text with the edited display text, and the parsed
                        // value (0.0 when unparsable) goes to updateLevel without triggering any
                        // recalculation. The field is disabled while either checkbox is ticked.
                        OutlinedTextField(
                            value =
                            if(levelInputValue.takeLast(2) == ".0") {
                                levelInputValue.dropLast(2)
                            } else {
                                levelInputValue
                            },
                            onValueChange = {
                                levelInputValue = it
                                model.updateLevel(it.toDoubleOrNull() ?: 0.0)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            enabled = !isDryInputValue && !noLevelInputValue,
                            textStyle = textFieldTextStyle,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done,
                            ),
                            colors = levelTextFieldColors,
                        )
                    }
                    // No level and is dry
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Text(
                            text = stringResource(R.string.add_level_no_level),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Ticking disables the level field and stops hold, MP and cut edits from
                        // recomputing the level. The last level text stays in place and is not
                        // cleared.
                        Checkbox(
                            checked = noLevelInputValue,
                            onCheckedChange = {
                                noLevelInputValue = it
                                model.updateNoLevel(it)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                        )

                        Text(
                            text = stringResource(R.string.add_level_is_dry),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Has the same effect on the level field and recalculation as the no-level
                        // box. The two flags are independent, and either one alone is enough to
                        // lock the level.
                        Checkbox(
                            checked = isDryInputValue,
                            onCheckedChange = {
                                isDryInputValue = it
                                model.updateIsDry(it)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp)
                        )
                    }

                    // Note
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.add_level_note),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Free text is forwarded to the model on every keystroke with no parsing.
                        OutlinedTextField(
                            value = noteInputValue,
                            onValueChange = {
                                noteInputValue = it
                                model.updateNote(it)
                            },
                            textStyle = textFieldTextStyle,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done,
                            ),
                            colors = textFieldColors
                        )
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    // camera
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .padding(16.dp)
                            .clickable {
                                // Checks the CAMERA permission at tap time rather than caching it,
                                // so a grant or revoke made in system settings is picked up on the
                                // next tap.
                                val permissionCheckResult =
                                    ContextCompat.checkSelfPermission(
                                        context,
                                        android.Manifest.permission.CAMERA
                                    )
                                if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                                    // When the permission is already granted, the camera opens
                                    // directly and no permission prompt is shown.
                                    cameraLauncher.launch(uriForFile)
                                } else {
                                    // Otherwise the system prompt appears, and the camera opens
                                    // only from the permission callback after a grant.
                                    permissionLauncher.launch(android.Manifest.permission.CAMERA)
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.CameraAlt,
                            contentDescription = "",
                            tint = Color.Blue
                        )
                        Text(
                            text = stringResource(R.string.add_reading_add_photo_button_text),
                            modifier = Modifier.padding(start = 16.dp),
                            color = Color.Blue,
                            fontSize = 16.sp
                        )
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    // Save
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .padding(16.dp)
                            .clickable {
                                // The screen learns how the save went only through the uiState
                                // flags checked at the end of this function.
                                model.saveLevel()
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Save,
                            contentDescription = "",
                            tint = Color.Blue
                        )
                        Text(
                            text = stringResource(R.string.save_level),
                            modifier = Modifier.padding(start = 16.dp),
                            color = Color.Blue,
                            fontSize = 16.sp
                        )
                    }
                    Spacer(modifier = Modifier.size(72.dp))
                }
            }
        }
    }
    // Composed outside the form Box, so the picker overlays the whole screen whenever the model's
    // flag is set.
    if (uiState.showDateDialog) {
        val date: Long
        // apply's callsInPlace contract lets the val be assigned exactly once inside the lambda.
        // The local wall-clock time is read as if it were UTC, so the epoch millis land on the
        // local calendar day that the UTC-based DatePicker highlights. For example, 23:30 local
        // time stays on the same day instead of shifting.
        LocalDateTime.now().apply {
            date = toInstant(ZoneOffset.UTC).toEpochMilli()
        }
        // A confirmed date goes to updateDate as UTC midnight millis, and then the flag is
        // cleared. Dismissing only clears the flag and leaves the date unchanged.
        CalendarPickerDialog(
            initialDate = date,
            onConfirm = {
                model.updateDate(it)
                model.showDateDialog(false)
            },
            onDismiss = {
                model.showDateDialog(false)
            }
        )
    }
    // The toast is shown with the model's text once each time the flag is set, not on every
    // recomposition while it stays set.
    LaunchedEffect(uiState.showSaveSuccessToast) {
        if (uiState.showSaveSuccessToast) {
            Toast.makeText(context, uiState.saveSuccessToastText, Toast.LENGTH_LONG).show()
        }
    }

    // Shown as long as the model keeps showLoadingDialog true. Its body cannot close itself.
    if (uiState.showLoadingDialog) {
        LoadingDialog()
    }
}

/**
 * Wraps the Material3 date picker. initialDate is epoch millis at UTC, and a confirmed choice is
 * reported as the picker's selected millis. Both closing paths and a confirm with no selection end
 * in onDismiss, so the caller only has to hide the dialog there.
 */
@Suppress("SameParameterValue")
@Composable
fun CalendarPickerDialog(
    initialDate: Long,
    onConfirm: (Long) -> Unit,
    onDismiss: () -> Unit
) {
    // Focus is cleared with force = true before any callback, so a text field focused on the
    // screen behind gives up focus and the keyboard when the dialog closes.
    val focusManager = LocalFocusManager.current

    // The lower bound is the moment this composes, not midnight. The validator below makes up the
    // difference.
    val minCalendar: Calendar = Calendar.getInstance().apply {
        time = Date()
    }
    // roughly one year ahead
    val maxCalendar: Calendar =
        Calendar.getInstance().apply {
            // This upper bound is also what caps the year range, so the final allowed day is this
            // instant's date.
            time = Date(System.currentTimeMillis() + DateConstants.YEAR_IN_MILLISECONDS)
        }

    // Subtracting 86,400,000 ms (one day) lets today's UTC-midnight timestamp pass. For example, at
    // 15:00 today the bound is yesterday at 15:00, so today's midnight passes and yesterday's
    // midnight fails. Later dates pass until maxCalendar's instant.
    val selectableCheck = CalendarDateSelectableCheck(
        Calendar.getInstance().apply { timeInMillis = minCalendar.timeInMillis - 86_400_000L },
        maxCalendar
    )
    // The year range runs from the current year to the year of maxCalendar. In most months this
    // covers this year and next, so the picker offers no earlier years at all.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = initialDate,
        yearRange =
        IntRange(minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR)),
        // picker dates are at UTC midnight, so the current day is allowed too
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long) = selectableCheck(utcTimeMillis)
        }
    )

    // A tap outside the dialog or a back press takes the same path as the dismiss button.
    DatePickerDialog(
        onDismissRequest = {
            focusManager.clearFocus(true)
            onDismiss()
        },
        confirmButton = {
            TextButton(
                onClick = {
                    focusManager.clearFocus(true)
                    if (state.selectedDateMillis != null) {
                        // Only a non-null selection is confirmed. With nothing selected, the
                        // confirm button behaves like dismiss instead of sending a date.
                        onConfirm(state.selectedDateMillis!!)
                    } else {
                        onDismiss()
                    }
                }
            )
            { Text("OK") }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    focusManager.clearFocus(true)
                    onDismiss()
                }
            )
            { Text("Cancel") }
        }) {
        DatePicker(
            state = state
        )
    }
}

/**
 * A blocking overlay with no content of its own. The caller removes it by no longer composing it.
 */
@Composable
private fun LoadingDialog() {
    // The empty onDismissRequest means a back press or an outside tap does nothing, so the dialog
    // stays until showLoadingDialog turns false.
    Dialog(
        onDismissRequest = {
        }
    ) {
    }
}
