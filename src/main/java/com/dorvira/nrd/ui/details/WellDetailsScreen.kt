/*
 * Shows a read-only details page for the well held in the view model's UI state. A header row's
 * back arrow asks the view model to close the details, and below it two groups of labelled fields
 * sit between dividers. The state is collected with lifecycle awareness, so the screen recomposes
 * whenever the view model emits a new state. An "Add Level" button appears only when the well's
 * monitoring flag is true, and tapping it passes control back to the view model. Every field read
 * uses a safe call, so the screen still renders before a well is present.
 */
package com.dorvira.nrd.ui.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvira.nrd.ui.theme.BackgroundGrey

@Composable
fun WellDetailsScreen() {

    // Hilt supplies the view model from the nearest ViewModelStoreOwner, so the same instance and
    // its state outlive recompositions.
    val viewModel = hiltViewModel<WellDetailsScreenViewModel>()
    // Collection pauses while the lifecycle is below STARTED. The delegated property means each
    // read below sees the latest emitted state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The well can be null, which is why every access below uses a safe call. A null well turns
    // each template into text such as "Well null Details" rather than throwing.
    val well = uiState.well;
    // The Box sets only the grey background and does not size itself; the full-screen size comes
    // from the inner Column.
    Box(
        modifier = Modifier
            .background(BackgroundGrey)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Background is applied before padding, so the 8dp top padding stays inside the white
            // header strip.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back action only notifies the view model, and this screen performs no
                // navigation itself.
                IconButton(onClick = { viewModel.closeWellDetails() }) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "back",
                        tint = Color.Black
                    )
                }
                Text(
                    text = "Well ${well?.nrdId} Details",
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // Horizontal centering only affects the Add Level row, because both field groups fill
            // the full width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This first group holds the identifier and status fields. Each value is
                // interpolated as-is, so a Boolean prints as true or false.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Text(text = "NRD ID: ${well?.nrdId}", color = Color.Black, fontSize = 18.sp)
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(text = "Reg No: ${well?.regNo}", color = Color.Black, fontSize = 18.sp)
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(text = "Active: ${well?.active}", color = Color.Black, fontSize = 18.sp)
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = "Monitoring Active: ${well?.monActive}",
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
                // The divider separates the status fields from the descriptive fields below.
                Divider(color = Color.Black)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // A leading spacer keeps the first descriptive field off the divider line,
                    // matching the trailing spacers in the first group.
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(text = "Well Type: ${well?.wellType}", color = Color.Black, fontSize = 18.sp)
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = "Static Water Level: ${well?.staticWaterLevel}",
                        color = Color.Black,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(text = "NRD: ${well?.nrd}", color = Color.Black, fontSize = 18.sp)
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(text = "GWMA: ${well?.gwma}", color = Color.Black, fontSize = 18.sp)
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(text = "Site Name: ${well?.siteName}", color = Color.Black, fontSize = 18.sp)
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(text = "Note: ${well?.note}", color = Color.Black, fontSize = 18.sp)
                    Spacer(modifier = Modifier.size(8.dp))
                }
                Divider(color = Color.Black)
                Spacer(modifier = Modifier.size(24.dp))
                // Comparing with true treats a missing well the same as an inactive one. The
                // button is therefore hidden both before a well loads and when monitoring is off.
                if (well?.monActive == true) {
                    // The rounded white background is drawn before padding, so the 16dp padding
                    // becomes the pill's inner margin around the icon and label.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .background(Color.White, shape = RoundedCornerShape(12.dp))
                            .padding(16.dp)
                            .clickable {
                                // Opening the level-entry flow is left to the view model, as with
                                // closing.
                                viewModel.showAddLevelScreen()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon has an empty description because the label next to it already
                        // names the action.
                        Icon(
                            imageVector = Icons.Filled.AddCircle,
                            contentDescription = "",
                            tint = Color.Blue
                        )
                        Text(
                            text = "Add Level",
                            modifier = Modifier.padding(start = 16.dp),
                            color = Color.Blue,
                            fontSize = 16.sp
                        )
                    }
                    // This spacer sits inside the condition, so the bottom gap appears only when
                    // the button does.
                    Spacer(modifier = Modifier.size(24.dp))
                }
            }

        }
    }
}
