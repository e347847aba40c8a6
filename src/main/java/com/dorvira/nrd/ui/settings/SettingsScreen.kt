/*
 * Builds the settings page as one Compose function that reads a single UI state object from a
 * Hilt-provided view model and sends every user action back to that view model. Data flows one
 * way: the view model publishes uiState, the screen collects it and recomposes, and taps, text
 * edits and switch changes call view-model methods that produce the next state. The session's
 * signed-in flag, clickedSignOut and hasCredentials decide which sections appear and whether sync
 * can be tapped. On first composition the stored photo setting is loaded, and the dialogs and
 * toast appear only when boolean fields of the state are set.
 */
package com.dorvira.nrd.ui.settings

import android.widget.Toast
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvira.nrd.R
import com.dorvira.nrd.ui.components.BasicErrorDialog
import com.dorvira.nrd.ui.theme.BackgroundGrey

@Composable
fun SettingsScreen() {
    // hiltViewModel scopes the instance to the nearest back stack entry or activity, so the view
    // model and its state survive recomposition and configuration changes rather than being
    // recreated with the screen.
    val settingsViewModel: SettingsScreenViewModel = hiltViewModel()
    // Collection runs only while the lifecycle is at least STARTED, so updates pause in the
    // background. Every read through state below recomposes when that field changes.
    val state by settingsViewModel.uiState.collectAsStateWithLifecycle()

    // The context is handed to the photo-setting calls and used for the toast; the URI handler
    // opens the privacy link.
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current

    val syncInfiniteTransition = rememberInfiniteTransition(label = "syncInfiniteTransition")
    // Linear easing from 0 to 360 over 2000 ms gives a constant 180 degrees per second. The jump
    // from 360 back to 0 at each restart is invisible because both angles are the same
    // orientation.
    val syncRotation by syncInfiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = tween(2000, easing = LinearEasing)),
        label = "syncRotation"
    )
    // Keyed on Unit, so the load runs once when the screen enters composition and not on each
    // recomposition. It runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        settingsViewModel.getSavePhotoSetting(context = context)
    }


    // Both credential fields share these colours, so they look the same. The container and
    // indicator lines are transparent, which leaves the white rounded card and the divider as the
    // only borders.
    val colors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        cursorColor = Color.Blue,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    )

    // Box stacks its children, so the dialogs declared after the column are layered over the page
    // content.
    Box(
        Modifier.background(BackgroundGrey),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier.fillMaxSize()
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(16.dp)
            ) {
                Text(
                    stringResource(R.string.settings_auth_description_text),
                    Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                )
                // Both checks are needed. A signed-in session with no stored email would otherwise
                // show an empty bold name. A null authSession makes the comparison false, so
                // nothing shows until a session exists.
                if (state.authSession?.isSignedIn() == true && !state.nrdUser?.email.isNullOrEmpty()) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            "Logged in as ",
                            color = Color.Blue,
                            fontSize = 17.sp,
                            )
                        Text(
                            "${state.nrdUser?.email}",
                            color = Color.Blue,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            )
                    }
                }
            }
            // APP SETTING HEADER
            Column(Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(R.string.settings_app_settings_header_text),
                    Modifier.padding(start = 16.dp, bottom = 8.dp),
                    color = Color.Gray,
                    fontSize = 13.sp
                )
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(horizontal = 16.dp)
                ) {
                    // The whole row is the tap target, not only the text or the arrow. The link is
                    // handed to the platform URI handler, which opens it outside the app.
                    Row(
                        Modifier.fillMaxWidth()
                            .clickable {
                                uriHandler.openUri("https://privacy-disclosures.example/PrivacyStatement.html")
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            stringResource(R.string.settings_privacy_policy_text),
                            Modifier.padding(
                                start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp,
                            ),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        Icon(
                            imageVector = Icons.Filled.ArrowForwardIos, "",
                            tint = Color.Black,
                            )
                    }
                }
                Spacer(Modifier.size(16.dp))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(horizontal = 16.dp)
                ) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            stringResource(R.string.settings_save_photos_text),
                            Modifier.padding(
                                start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp,
                            ),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // The switch shows the state value, not a value of its own.
                        // onCheckedChange only asks the view model for the change, so the thumb
                        // moves only once uiState carries the new value.
                        Switch(
                            checked = state.savePhotoSettingEnabled,
                            onCheckedChange = {
                                settingsViewModel.toggleSavePhotoSetting(context = context, isEnabled = it)
                            }
                        )
                    }
                }
                // Writing == false rather than negating matters: with a null session the fields
                // stay hidden, because null == false is false. clickedSignOut keeps them shown
                // after a sign-out tap, even if the session has not yet reported being signed out.
                if (state.authSession?.isSignedIn() == false
                    || state.clickedSignOut) {
                    Spacer(Modifier.size(16.dp))
                    // CREDENTIALS HEADER
                    Text(
                        text = stringResource(R.string.settings_credentials_header_text),
                        Modifier.padding(start = 16.dp, bottom = 8.dp),
                        color = Color.Gray,
                        fontSize = 13.sp
                    )
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .padding(horizontal = 16.dp)
                    ) {
                        // TextField needs a non-null string, so a null userName is shown as empty.
                        // Each keystroke goes to updateUsername, and the field displays only what
                        // comes back in state.
                        TextField(
                            value = state.userName ?: "",
                            onValueChange = {
                                settingsViewModel.updateUsername(it)
                            },
                            placeholder = {
                                Text(
                                    if (state.nrdUser?.email.isNullOrEmpty()) {
                                        stringResource(R.string.settings_username_hint_text)
                                    } else {
                                        state.nrdUser?.email ?: ""
                                    },
                                    color = Color.LightGray,
                                    fontSize = 16.sp,
                                )
                            },
                            colors = colors,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Email
                            ),
                            singleLine = true,
                        )
                        Divider(color = Color.LightGray)
                        // Typed characters are masked by PasswordVisualTransformation. When a
                        // password is stored, the placeholder shows a fixed row of asterisks, so
                        // the stored value itself never reaches the screen.
                        TextField(
                            value = state.password ?: "",
                            onValueChange = { settingsViewModel.updatePassword(it) },
                            placeholder = {
                                Text(
                                    if (state.nrdUser?.password.isNullOrEmpty()) {
                                        stringResource(R.string.settings_password_hint_text)
                                    } else {
                                        "********"
                                    },
                                    color = Color.LightGray,
                                    fontSize = 16.sp
                                )
                            },
                            visualTransformation = PasswordVisualTransformation(),
                            colors = colors,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Password
                            ),
                            singleLine = true,
                        )
                    }
                }
                Spacer(Modifier.size(16.dp))
                // The last-sync line needs both a user and a non-empty timestamp. The timestamp is
                // shown exactly as stored, with no formatting here.
                if (state.nrdUser != null) {
                    if (!state.nrdUser?.lastTimeSynced.isNullOrEmpty()) {
                        Text(
                            text = "Last sync: ${state.nrdUser?.lastTimeSynced}",
                            Modifier.fillMaxWidth().padding(16.dp),
                            color = Color.Gray,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                Spacer(Modifier.size(16.dp))
                // SYNC BUTTON
                Row(
                    Modifier.fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .clickable(enabled = state.hasCredentials) {
                            // signIn is the only call from this screen that starts the sign-in and
                            // sync flow. Its progress comes back through isSyncing, syncStatus and
                            // the dialog and completion flags.
                            settingsViewModel.signIn()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(Modifier.size(16.dp))
                    Icon(
                        imageVector = Icons.Filled.Sync,
                        "",
                        modifier = Modifier.graphicsLayer {
                            // syncRotation is read inside the graphicsLayer block, so the angle is
                            // applied in the layer phase each frame without recomposing the row.
                            // When not syncing, the icon stays at 0 even though the transition
                            // keeps running.
                            rotationZ = if (state.isSyncing) syncRotation else 0f
                        },
                        tint = if (state.hasCredentials) Color.Blue else Color.LightGray,
                        )
                    Text(
                        stringResource(R.string.settings_sync_button_text),
                        Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                        color = if (state.hasCredentials) Color.Blue else Color.LightGray,
                        fontSize = 16.sp
                    )
                }
                // This text is always laid out. A null syncStatus becomes an empty string, so the
                // padded slot keeps its place and the button above does not shift when a status
                // arrives.
                Text(
                    state.syncStatus ?: "",
                    modifier = Modifier.fillMaxWidth()
                        .padding(16.dp),
                    color = Color.Gray,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
                if (state.authSession?.isSignedIn() == true) {
                    // Tapping only calls signOut. The credential fields reappear through
                    // clickedSignOut or the session change once the state updates.
                    Button(
                        onClick = {
                            settingsViewModel.signOut()
                        },
                        Modifier.background(Color.White, RoundedCornerShape(12.dp))
                            .fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                        ),
                        content = { Text("Sign Out", color = Color.Black) }
                    )
                }
            }

        }
        // Each dialog is shown only while its own flag is set. Dismissing calls the view model
        // with false, and the dialog closes only when the state clears that flag.
        if (state.showEmailValidationDialog) {
            BasicErrorDialog(
                title = stringResource(R.string.settings_validation_error_dialog_title),
                description = stringResource(R.string.settings_validation_error_dialog_description),
                onDismissButtonClick = { settingsViewModel.showEmailValidationDialog(false) }
            )
        }
        // The invalid-credentials dialog follows the same pattern with a separate flag, so both
        // dialogs can be shown at once when both flags are true.
        if (state.showInvalidCredentialsDialog) {
            BasicErrorDialog(
                title = stringResource(R.string.settings_invalid_credentials_title),
                description = stringResource(R.string.settings_invalid_credentials_description),
                onDismissButtonClick = { settingsViewModel.showInvalidCredentialsDialog(false) },
            )
        }
        // The toast is shown once each time isSyncComplete turns true, not on every recomposition
        // while it stays true. Its text comes from string resources, and it lasts for the long
        // Toast duration.
        val syncCompleteText = stringResource(R.string.settings_sync_complete_toast_text)
        LaunchedEffect(state.isSyncComplete) {
            if (state.isSyncComplete) {
                Toast.makeText(
                    context,
                    syncCompleteText,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
