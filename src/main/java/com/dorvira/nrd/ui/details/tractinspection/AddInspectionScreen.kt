/*
 * Builds the form for entering a new inspection record for one tract: crop planted, flood,
 * sprinkler and other irrigation acres, a note, crop yield and its units, tillage practice and
 * year, plus a save button. Each field keeps its own text or selection in remembered local state.
 * On every edit it also pushes a parsed copy to the Hilt-provided AddInspectionScreenViewModel
 * through that field's update method. The uiState flowing back from the view model supplies the
 * starting values, the tract, and the flags that show the save toast and the loading dialog. Acre
 * fields can also be filled from a PercentEntry picker, which converts a chosen percent of the
 * tract's acres through the view model. PercentEntry and LoadingDialog are stateless helpers
 * driven entirely by the values and callbacks they are given.
 */
package com.dorvira.nrd.ui.details.tractinspection

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvira.nrd.R
import com.dorvira.nrd.ui.theme.BackgroundGrey

/**
 * Takes no parameters: data, option lists and actions all come from the view model obtained
 * inside. The screen therefore needs an enclosing ViewModelStoreOwner with Hilt set up, such as a
 * navigation destination.
 */
@Composable
fun AddInspectionScreen() {

    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model survives recomposition and configuration changes. Values already pushed to it outlive
    // this composable's remembered local state.
    val viewModel = hiltViewModel<AddInspectionScreenViewModel>()

    // Collection follows the lifecycle and pauses while it is below STARTED. Each new emission
    // recomposes the screen, but only the parts that read uiState directly change with it.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Kept for the Toast near the end, which needs an Android Context.
    val context = LocalContext.current


    // These remember blocks read uiState only on the first composition. Later emissions do not
    // overwrite them, so from then on the local text is what each field shows, while the view
    // model gets parsed copies. A null crop starts as an empty selection.
    var cropPlantedValue by remember { mutableStateOf(uiState.cropPlanted ?: "") }
    var cropPlantedExpanded by remember { mutableStateOf(false) }
    // Calling toString on a null acre value gives the text "null", which the text field below
    // shows as empty. A value of 40.0 starts as "40.0".
    var floodAcreValue by remember { mutableStateOf(uiState.floodAcres.toString()) }
    // Percent choices always start empty, so the picker shows its "Percent" placeholder. They are
    // not read from uiState.
    var floodAcrePercentValue by remember { mutableStateOf("") }
    var floodAcrePercentExpanded by remember { mutableStateOf(false) }
    var sprinklerAcreValue by remember { mutableStateOf(uiState.sprinklerAcres.toString()) }
    var sprinklerAcrePercentValue by remember { mutableStateOf("") }
    var sprinklerAcrePercentExpanded by remember { mutableStateOf(false) }
    var otherIrrAcreValue by remember { mutableStateOf(uiState.otherIrrTypeAcres.toString()) }
    var otherIrrAcrePercentValue by remember { mutableStateOf("") }
    var otherIrrAcrePercentExpanded by remember { mutableStateOf(false) }
    // A null note starts as empty text rather than the word null.
    var noteInputValue by remember { mutableStateOf(uiState.notes ?: "") }
    // Same "null" text handling as the acre fields, applied by the crop yield field's value check.
    var cropYieldValue by remember { mutableStateOf(uiState.cropYield.toString()) }
    var cropYieldUnitsValue by remember { mutableStateOf(uiState.cropYieldUnits ?: "") }
    var cropYieldUnitsExpanded by remember { mutableStateOf(false) }
    var tillagePracticesValue by remember { mutableStateOf(uiState.tillagePractices ?: "") }
    var tillagePracticesExpanded by remember { mutableStateOf(false) }
    // The year starts as the digits of the view model's getCurrentYear(), not from uiState.
    var yearValue by remember { mutableStateOf(viewModel.getCurrentYear().toString()) }


    // The Box lets the scrolling form fill the screen over the grey background, with the toast and
    // loading dialog checks evaluated after it on each composition.
    Box (
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundGrey)
    ) {

        Column(
            modifier = Modifier.fillMaxSize()
        ) {

            // header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Closing is delegated to the view model. Nothing on this screen saves before it
                // is called.
                IconButton(onClick = { viewModel.closeAddInspectionScreen() }) {
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = "")
                }

                // certId is read through the nullable tract, so this header can compose before a
                // tract is present in uiState.
                Text(
                    text = "Tract ${uiState.tract?.certId} Details",
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // Content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The content column applies verticalScroll before padding, so the 16dp padding
                // scrolls together with the fields.
                Spacer(modifier = Modifier.size(16.dp))

                // Inspection Details
                Column(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(R.string.new_record_title),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.padding(10.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A pick updates the local value first and passes that same string on, so
                        // the dropdown label and the view model agree. The menu is closed after a
                        // pick. onCancel only closes it and leaves the selection unchanged.
                        AddInspectionDropDownItem(
                            label =  stringResource(id = R.string.crop_planted),
                            selectedItem = cropPlantedValue,
                            items = viewModel.cropList,
                            isExpanded = cropPlantedExpanded,
                            onExpand =  { cropPlantedExpanded =  !cropPlantedExpanded },
                            onClick = { item ->
                                cropPlantedValue = item
                                viewModel.updateCropPlanted(cropPlantedValue)
                                cropPlantedExpanded = false
                            },
                            onCancel = { cropPlantedExpanded = false }
                        )
                    }



                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label and the field both use weight(1f). PercentEntry has no weight,
                        // so it is measured at its own width first and the other two split the
                        // remaining width equally.
                        Text(
                            text = stringResource(R.string.flood_acres),
                            color = Color.Black,
                            fontSize = 16.sp,
                            modifier = Modifier
                                .padding(5.dp)
                                .weight(1f)
                        )
                        // The field keeps the raw text while the view model gets a Double. Blank
                        // or unparsable text sends 0.0, so "12.5" sends 12.5 and "abc" sends 0.0
                        // while the field still shows "abc". Typing here does not clear a percent
                        // chosen earlier.
                        OutlinedTextField(
                            value = if (floodAcreValue == "null") "" else floodAcreValue,
                            onValueChange = {
                                val acres = if (it == "") 0.0 else it.toDoubleOrNull() ?: 0.0
                                viewModel.updateFloodAcres(acres)
                                floodAcreValue = it
                            },
                            modifier = Modifier
                                .padding(5.dp)
                                .weight(1f),
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.End),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                            )
                        )
                        // A pick stores the percent label and asks percentToValue with the tract's
                        // acres, which are null when there is no tract. When it returns a value,
                        // that value goes to the view model and replaces the typed text, so a
                        // result of 25.0 shows "25.0". When it returns null, the acres stay as
                        // they were but the label still shows the chosen percent. The menu closes
                        // either way.
                        PercentEntry(
                            selectedItem = if (floodAcrePercentValue == "") "Percent" else floodAcrePercentValue,
                            items = viewModel.percentList,
                            isExpanded = floodAcrePercentExpanded,
                            onExpand =  { floodAcrePercentExpanded = !floodAcrePercentExpanded },
                            onClick = { percent ->
                                floodAcrePercentValue = percent
                                viewModel.percentToValue(floodAcrePercentValue, uiState.tract?.acres)?.let {
                                    // Both writes are needed: the view model holds the number that
                                    // gets saved, and floodAcreValue is what the text field
                                    // displays.
                                    viewModel.updateFloodAcres(it)
                                    floodAcreValue = it.toString()
                                }
                                floodAcrePercentExpanded = false
                            },
                            onCancel = { floodAcrePercentExpanded = false }
                        )
                    }

                    // Sprinkler acres repeat the flood acres pattern, with their own text, percent
                    // label and expanded flag.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.sprinkler_acres),
                            color = Color.Black,
                            fontSize = 16.sp,
                            modifier = Modifier
                                .padding(5.dp)
                                .weight(1f)
                        )
                        // Blank or unparsable input sends 0.0 to updateSprinklerAcres, while the
                        // typed text is kept as it is.
                        OutlinedTextField(
                            value = if (sprinklerAcreValue == "null") "" else sprinklerAcreValue,
                            onValueChange = {
                                val acres = if (it == "") 0.0 else it.toDoubleOrNull() ?: 0.0
                                viewModel.updateSprinklerAcres(acres)
                                sprinklerAcreValue = it
                            },
                            modifier = Modifier
                                .padding(5.dp)
                                .weight(1f),
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.End),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                            )
                        )
                        // Conversion and null handling are the same as for flood acres; only the
                        // target update method and local state differ.
                        PercentEntry(
                            selectedItem = if (sprinklerAcrePercentValue == "") "Percent" else sprinklerAcrePercentValue,
                            items = viewModel.percentList,
                            isExpanded = sprinklerAcrePercentExpanded,
                            onExpand =  { sprinklerAcrePercentExpanded = !sprinklerAcrePercentExpanded },
                            onClick = { percent ->
                                sprinklerAcrePercentValue = percent
                                viewModel.percentToValue(sprinklerAcrePercentValue,uiState.tract?.acres)?.let {
                                    // The view model and the visible text are updated together so
                                    // they hold the same converted number.
                                    viewModel.updateSprinklerAcres(it)
                                    sprinklerAcreValue = it.toString()
                                }
                                sprinklerAcrePercentExpanded = false
                            },
                            onCancel = { sprinklerAcrePercentExpanded = false }
                        )
                    }

                    // Other irrigation acres follow the same three-part row of label, numeric
                    // field and percent picker.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.other_irr_acres),
                            color = Color.Black,
                            fontSize = 16.sp,
                            modifier = Modifier
                                .padding(5.dp)
                                .weight(1f)
                        )
                        OutlinedTextField(
                            value = if (otherIrrAcreValue == "null") "" else otherIrrAcreValue,
                            onValueChange = {
                                val acres = if (it == "") 0.0 else it.toDoubleOrNull() ?: 0.0
                                viewModel.updateOtherIrrAcres(acres)
                                otherIrrAcreValue = it
                            },
                            modifier = Modifier
                                .padding(5.dp)
                                .weight(1f),
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.End),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                            ),
                        )
                        // A null result from percentToValue leaves otherIrrAcreValue and the view
                        // model untouched.
                        PercentEntry(
                            selectedItem = if (otherIrrAcrePercentValue == "") "Percent" else otherIrrAcrePercentValue,
                            items = viewModel.percentList,
                            isExpanded = otherIrrAcrePercentExpanded,
                            onExpand =  { otherIrrAcrePercentExpanded = !otherIrrAcrePercentExpanded },
                            onClick = { percent ->
                                otherIrrAcrePercentValue = percent
                                viewModel.percentToValue(otherIrrAcrePercentValue, uiState.tract?.acres)?.let {
                                    // The converted number overwrites any manual entry in this
                                    // field.
                                    viewModel.updateOtherIrrAcres(it)
                                    otherIrrAcreValue = it.toString()
                                }
                                otherIrrAcrePercentExpanded = false
                            },
                            onCancel = { otherIrrAcrePercentExpanded = false }
                        )
                    }

                    // Neither child has a weight, so the label and the note field keep their
                    // natural widths and SpaceBetween pushes them to opposite edges.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.add_reading_note_title),
                            color = Color.Black,
                            fontSize = 16.sp,
                        )
                        // The note goes to the view model unparsed on every keystroke, before the
                        // local text is updated. It uses the text keyboard, unlike the numeric
                        // fields.
                        OutlinedTextField(
                            value = noteInputValue,
                            onValueChange = {
                                viewModel.updateNote(it)
                                noteInputValue = it
                            },
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.End),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                            ),
                        )
                    }
                }

                // Additional Details
                Column(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Heads the second group of fields, which is laid out like the first.
                    Text(
                        text = stringResource(R.string.additional_details_title),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.padding(10.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // fillMaxWidth combined with weight(1f) still yields half of the row,
                        // because the weight decides the width the child is offered.
                        Text(
                            text = stringResource(R.string.crop_yield),
                            color = Color.Black,
                            fontSize = 16.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp)
                        )
                        // Crop yield uses the acre parse rule: blank or unparsable text sends 0.0
                        // and the raw text stays visible, so "3.5" sends 3.5.
                        OutlinedTextField(
                            value = if (cropYieldValue == "null") "" else cropYieldValue,
                            onValueChange = {
                                val yield = if (it == "") 0.0 else it.toDoubleOrNull() ?: 0.0
                                viewModel.updateCropYield(yield)
                                cropYieldValue = it
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.End),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                            ),
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Units are chosen from viewModel.cropYieldUnitsList with the same
                        // select-then-close flow as the crop picker.
                        AddInspectionDropDownItem(
                            label = stringResource(R.string.crop_yield_units),
                            selectedItem = cropYieldUnitsValue,
                            items = viewModel.cropYieldUnitsList,
                            isExpanded = cropYieldUnitsExpanded,
                            onExpand =  { cropYieldUnitsExpanded = !cropYieldUnitsExpanded },
                            onClick = { item ->
                                cropYieldUnitsValue = item
                                viewModel.updateCropYieldUnits(cropYieldUnitsValue)
                                cropYieldUnitsExpanded = false
                            },
                            onCancel = { cropYieldUnitsExpanded = false }
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Tillage practice uses the same dropdown flow. The chosen string is
                        // stored locally and passed to updateTillagePractice.
                        AddInspectionDropDownItem(
                            label = stringResource(R.string.tillage_practices),
                            selectedItem = tillagePracticesValue,
                            items = viewModel.tillagePracticeList,
                            isExpanded = tillagePracticesExpanded,
                            onExpand =  { tillagePracticesExpanded = !tillagePracticesExpanded },
                            onClick = { item ->
                                tillagePracticesValue = item
                                viewModel.updateTillagePractice(tillagePracticesValue)
                                tillagePracticesExpanded = false
                            },
                            onCancel = { tillagePracticesExpanded = false }
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Same half-and-half weighted layout as the crop yield row.
                        Text(
                            text = stringResource(R.string.year),
                            color = Color.Black,
                            fontSize = 16.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp)
                        )
                        OutlinedTextField(
                            value = yearValue,
                            onValueChange = {
                                yearValue = it
                                it.toIntOrNull()?.let { year -> viewModel.updateYear(year) }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(5.dp),
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.End),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                            ),
                        )
                    }
                }

                // Save record button
                Column(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.Start,

                ) {
                    // Adds space between the additional details and the save row.
                    Spacer(modifier = Modifier.size(16.dp))

                    // Modifier order matters here: background is drawn first across the whole row,
                    // then padding shrinks what follows. The clickable touch area is therefore the
                    // region inside the 16dp padding, not the full white rounded shape.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .padding(16.dp)
                            .clickable {
                                // saveInspection takes no arguments, so only values already pushed
                                // through the update calls can reach it, not this screen's local
                                // text.
                                viewModel.saveInspection()
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Filled.Save, contentDescription = "",
                            tint = Color.Blue)
                        Text(
                            text = stringResource(R.string.save_report),
                            modifier = Modifier
                                .padding(start = 16.dp),
                            color = Color.Blue,
                            fontSize = 16.sp,
                        )
                    }
                }

                // Leaves 72dp of empty scroll space below the save row so it can be scrolled clear
                // of the bottom edge.
                Spacer(modifier = Modifier
                    .size(72.dp))
            }
        }

        // The toast is shown once each time the uiState flag turns true, not on every
        // recomposition while it stays true, using the text supplied in uiState.
        LaunchedEffect(uiState.showSaveSuccessToast) {
            if (uiState.showSaveSuccessToast) {
                Toast.makeText(context, uiState.saveSuccessToastText, Toast.LENGTH_LONG)
                    .show()
            }
        }

        // The dialog stays up while the uiState flag is true and goes away only when the view
        // model clears it.
        if (uiState.showLoadingDialog) {
            LoadingDialog()
        }
    }

}

/**
 * Stateless picker whose label and open state are owned by the caller, which flips them through
 * onExpand, onClick and onCancel. The border defaults to 1.5dp while open and 0.5dp while closed,
 * recomputed from isExpanded on each call unless a caller passes its own width. The Double is
 * turned into Dp by the .dp extension.
 */
@Composable
fun PercentEntry(
    selectedItem: String,
    items: List<String>,
    isExpanded: Boolean,
    onExpand: () -> Unit,
    onClick: (String) -> Unit,
    onCancel: () -> Unit,
    borderWidth: Double = if (isExpanded) 1.5 else 0.5
) {
    // clickable comes before background and border, so a tap anywhere on the bordered row calls
    // onExpand. The border is drawn over the white background with 4dp rounded corners.
    Row(
        modifier = Modifier
            .clickable { onExpand() }
            .background(Color.White)
            .border(borderWidth.dp, Color.Black, RoundedCornerShape(4.dp)),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is grey whether it shows a real percent or the placeholder passed in by the
        // caller.
        Text(
            text = selectedItem,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 16.dp),
            color = Color.Gray,
            textAlign = TextAlign.Start
        )

        Icon(Icons.Filled.ArrowDropDown, contentDescription = "")

        // Placed inside the Row, the menu anchors to this row. A tap outside or a back press calls
        // onDismissRequest, which is routed to onCancel so the caller can clear its expanded flag;
        // without that, the menu would stay open.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { onCancel() }
        ) {
            // items[index] is the same string as item. Each click hands the exact list string
            // back, and callers store it as the label shown above.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = { onClick(items[index]) },
                    modifier = Modifier.background(Color.White)
                )
            }
        }
    }
}

/**
 * Shows only a line of text. It leaves the screen only when the caller stops composing it, which
 * AddInspectionScreen does once showLoadingDialog is false.
 */
@Composable
private fun LoadingDialog() {
    // The dialog cannot be dismissed by the user
    Dialog(
        onDismissRequest = { },
        content = {
            Text(text = "Loading...")
        }
    )
}
