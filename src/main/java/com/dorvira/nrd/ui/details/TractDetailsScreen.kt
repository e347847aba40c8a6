/*
 * Renders a read-only detail view of one tract from a view model's UI state, with a back button
 * and a "New Tract Inspection" button. The screen gets its view model through Hilt, collects its
 * uiState, and reads fields of the nullable tract into labelled text rows. User actions go back to
 * the view model as calls to closeTractDetails and showAddTractInspectionScreen, so the screen
 * holds no state of its own. Every value passes through `?.`, so while tract is null each label
 * renders followed by the literal text "null".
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
fun TractDetailsScreen() {

    // hiltViewModel scopes the instance to the current navigation back stack entry or activity, so
    // recomposition reuses the same view model instead of creating a new one.
    val viewModel: TractDetailsScreenViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new uiState value recomposes this whole screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The Box wraps its content, but the child Column's fillMaxSize stretches it to the available
    // space, so the grey background shows behind everything not drawn white.
    Box(
        Modifier
            .background(BackgroundGrey)
        , contentAlignment = Alignment.TopStart
    ) {

        Column(
            Modifier
                .fillMaxSize()
        ) {

            // Background is applied before padding, so the white bar also covers the 8 dp top
            // padding.
            Row (
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back navigation is delegated entirely to the view model, and the screen does not
                // pop anything itself.
                IconButton(
                    onClick = {
                        viewModel.closeTractDetails()
                    },
                    content = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = "Back",
                            tint = Color.Black,
                        )
                    }
                )

                // If tract is null the title reads "Tract null Details".
                Text(
                    text = "Tract ${state.tract?.certId} Details",
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The first group holds the tract's descriptive fields. Each row is followed by an
                // 8 dp spacer, so the last spacer sits just above the divider.
                Column(
                    Modifier.fillMaxWidth()
                ) {

                    Text(
                        text = "Tract Type: ${state.tract?.category}",
                        color = Color.Black,
                        fontSize = 18.sp,
                    )
                    Spacer(Modifier.size(8.dp))

                    Text(
                        text = "Acres: ${state.tract?.acres}",
                        color = Color.Black,
                        fontSize = 18.sp,
                    )
                    Spacer(Modifier.size(8.dp))

                    Text(
                        text = "Alias: ${state.tract?.alias}",
                        color = Color.Black,
                        fontSize = 18.sp,
                    )
                    Spacer(Modifier.size(8.dp))

                    Text(
                        text = "Cert Type: ${state.tract?.certType}",
                        color = Color.Black,
                        fontSize = 18.sp,
                    )
                    Spacer(Modifier.size(8.dp))

                    // waterSources is interpolated with its own toString, so its text depends on
                    // that type's string form.
                    Text(
                        text = "Water Sources: ${state.tract?.waterSources}",
                        color = Color.Black,
                        fontSize = 18.sp,
                    )
                    Spacer(Modifier.size(8.dp))
                }


                Divider(color = Color.Black)
                // The second group starts with its own spacer so the first row does not touch the
                // divider above.
                Column(
                    Modifier.fillMaxWidth()
                ) {
                    Spacer(Modifier.size(8.dp))
                    Text(
                        text = "GWMA: ${state.tract?.gwma}",
                        color = Color.Black,
                        fontSize = 18.sp,
                    )
                    Spacer(Modifier.size(8.dp))
                    Text(
                        text = "Active: ${state.tract?.active}",
                        color = Color.Black,
                        fontSize = 18.sp,
                    )
                    Spacer(Modifier.size(8.dp))
                    Text(
                        text = "NRD: ${state.tract?.nrd}",
                        color = Color.Black,
                        fontSize = 18.sp,
                    )
                    Spacer(Modifier.size(8.dp))
                    Text(
                        text = "Note: ${state.tract?.note}",
                        color = Color.Black,
                        fontSize = 18.sp,
                    )
                    Spacer(Modifier.size(8.dp))
                }
                Divider(color = Color.Black)
                Spacer(Modifier.size(24.dp))


                // Modifier order matters here. The white rounded background is drawn at full size,
                // and padding then shrinks the area that clickable receives. Taps on the 16 dp
                // ring around the icon and text therefore do not trigger the action.
                Row(
                    Modifier
                        .wrapContentWidth()
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(16.dp)
                        .clickable {
                            // Opening the inspection screen is delegated to the view model, and no
                            // tract data is passed from here.
                            viewModel.showAddTractInspectionScreen()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Icon(
                        imageVector = Icons.Filled.AddCircle,
                        contentDescription = "",
                        tint = Color.Blue
                    )
                    Text(
                        text = "New Tract Inspection",
                        modifier = Modifier.padding(start = 16.dp),
                        color = Color.Blue,
                        fontSize = 16.sp,
                    )
                }
                // This trailing spacer keeps 24 dp below the button, matching the space above it.
                Spacer(Modifier.size(24.dp))

            }

        }
    }
}
