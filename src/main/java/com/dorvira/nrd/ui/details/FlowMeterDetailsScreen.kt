/*
 * Shows one flow meter's details in a full-screen layout and forwards the user's actions to the
 * view model obtained from Hilt. Every text field is read from the view model's uiState, so each
 * new state emitted there recomposes the screen. The close button, the Update Location row and the
 * Add Read row only call view-model methods. None of them change the screen directly, so any
 * navigation or location work happens in the view model. While the state reports a location update
 * in progress, a blocking progress dialog is drawn over the screen.
 */
package com.dorvira.nrd.ui.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvira.nrd.ui.theme.BackgroundGrey

/**
 * Takes no parameters, so everything it shows comes from the injected view model and not from the
 * caller.
 */
@Composable
fun FlowMeterDetailsScreen() {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner. That keeps the
    // same view model, and its state, across recompositions.
    val viewModel: FlowMeterDetailsScreenViewModel = hiltViewModel()
    // The flow is collected only while the lifecycle is at least STARTED. Reading state.value
    // inside the composables below subscribes them to it, so each new uiState recomposes them.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // The outer Box lets the LoadingDialog at the end sit alongside the Column without changing
    // the Column's layout.
    Box(
        modifier = Modifier.background(color = BackgroundGrey),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top= 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Closing is left entirely to closeFlowMeterDetails. The screen does not pop
                // itself, so if that method does nothing, the button has no visible effect.
                IconButton(
                    onClick = {
                        viewModel.closeFlowMeterDetails()
                    },
                    content = {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close Screen",
                            tint = Color.Black
                        )
                    }
                )
                // Every field is read through the safe call on flowMeter. While flowMeter is null,
                // the template prints the literal text null, for example "Flowmeter null Details",
                // instead of failing.
                Text(
                    text = "Flowmeter ${state.value.flowMeter?.serialNum} Details",
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Groups the identity fields, serial number and model, above the first divider.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Serial No: ${state.value.flowMeter?.serialNum}",
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = "Model: ${state.value.flowMeter?.model}",
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
                Divider(
                    color = Color.Black
                )
                // Groups the measurement settings below the first divider. Units, factor and
                // roll-over value are printed with their default string form, with no formatting.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = "Units: ${state.value.flowMeter?.units}",
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = "Factor: ${state.value.flowMeter?.factor}",
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = "Roll Over Value: ${state.value.flowMeter?.rollOverVal}",
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
                Divider(
                    color = Color.Black
                )
                Spacer(modifier = Modifier.size(24.dp))
                // wrapContentWidth keeps this action row only as wide as its icon and label, so it
                // is centred by the parent Column's CenterHorizontally.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(16.dp)
                        .clickable {
                            // Only starts the update. The loading dialog appears once the view
                            // model sets isUpdatingLocation in uiState, and it goes away once that
                            // flag is cleared.
                            viewModel.updateLocation()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The empty contentDescription leaves the icon unlabelled, so the Text beside
                    // it names the action.
                    Icon(
                        imageVector = Icons.Filled.LocationOn,
                        contentDescription = "",
                        tint = Color.Blue
                    )
                    Text(
                        text = "Update Location",
                        modifier = Modifier.padding(start = 16.dp),
                        color = Color.Blue,
                        fontSize = 16.sp
                    )
                }
                Spacer(modifier = Modifier.size(24.dp))
                // The Last Read block is built from two sources: the reading values come from the
                // meter's reading list, while the date comes from a separate field of the UI
                // state.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Last Read",
                        color = Color.Black,
                        fontSize = 28.sp
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    // lastOrNull takes whatever reading is last in the list, in the order the view
                    // model keeps it. An empty or null list gives null, so the text reads
                    // "Reading: null".
                    Text(
                        text = "Reading: ${
                            state.value.flowMeter?.meterReadings?.lastOrNull()?.reading
                        }",
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    // The date is taken from lastReadDate on the state itself, not from the
                    // reading shown above, so both stay in step only if the view model keeps them
                    // so.
                    Text(
                        text = "Date: ${state.value
                            .lastReadDate
                        }",
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    // Reads useAi from the same last element, so an empty reading list shows "Use
                    // (ai): null".
                    Text(
                        text = "Use (ai): ${
                            state.value.flowMeter?.meterReadings?.lastOrNull()?.useAi
                        }",
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                }
                Spacer(modifier = Modifier.size(24.dp))
                // Add Read only asks the view model to show the add-read screen. Unlike the row
                // above, this Row has no width modifier, so it sizes to its content.
                Row(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(16.dp)
                        .clickable {
                            viewModel.showAddReadScreen()
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.AddCircle,
                        contentDescription = "",
                        tint = Color.Blue
                    )
                    Text(
                        text = "Add Read",
                        modifier = Modifier.padding(start = 16.dp),
                        color = Color.Blue,
                        fontSize = 16.sp
                    )
                }
            }
        }
        // The dialog is part of the composition only while the flag is true. Clearing
        // isUpdatingLocation removes it on the next recomposition.
        if (state.value.isUpdatingLocation) {
            LoadingDialog()
        }
    }
}

/**
 * A small card with a spinner wrapped around a location pin. Its only job is to block the screen
 * while the location update runs.
 */
@Composable
private fun LoadingDialog() {
    // The empty onDismissRequest means back presses and taps outside the dialog do nothing. The
    // only way to hide it is for the caller to stop composing it.
    Dialog(
        onDismissRequest = {}
    ) {
        // The fixed 100 by 100 dp card leaves 26 dp on each side around the 48 dp progress ring.
        Card(
            modifier = Modifier
                .width(100.dp)
                .height(100.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            )
        ) {
            // The Box centres both children in the same spot, and the Icon is drawn after the
            // indicator, so it sits on top. The 24 dp pin lies within the 48 dp ring with 12 dp
            // spare on each side.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Indeterminate, because no progress value is passed; it spins until the dialog is
                // removed.
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = Color.Blue
                )
                // The pin shares the centre with the ring and is drawn over it, giving a single
                // combined loading graphic.
                Icon(
                    imageVector = Icons.Filled.LocationOn,
                    contentDescription = "loading location",
                    tint = Color.Green,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
