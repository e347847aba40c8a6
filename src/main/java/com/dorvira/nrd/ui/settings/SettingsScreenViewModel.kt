/*
 * Drives the settings screen by keeping form input and sync progress as Compose state and merging
 * it with the auth repository's session and stored-user flows into one SettingsScreenState stream.
 * signIn checks the username as an email and authenticates through beginAuth. It then runs
 * beginDataSync, which uploads cached records, clears local data and reloads every dataset before
 * updating the map. signOut clears the credentials and local data, and navigation calls are passed
 * to the injected navigator. Every change reaches the UI only through uiState, because the backing
 * fields are private.
 */
package com.dorvira.nrd.ui.settings

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvira.nrd.data.auth.AuthRepository
import com.dorvira.nrd.data.map.MapRepository
import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.utils.constants.FlowConstants.KEEP_SUBSCRIPTION_ALIVE_DELAY
import com.dorvira.nrd.utils.extensions.StringExtensions
import com.dorvira.nrd.utils.extensions.combine
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsScreenViewModel @Inject constructor(
    private val navigator: NRDNavigator,
    private val authRepository: AuthRepository,
    private val mapRepository: MapRepository,
) : ViewModel(), NRDNavigator by navigator {
    /**
     * Each field is backed by mutableStateOf and read through snapshotFlow in uiState, so any
     * assignment here produces a new SettingsScreenState.
     */
    private var username: String by mutableStateOf("")
    private var password: String by mutableStateOf("")
    private var syncStatus: String by mutableStateOf("")
    private var isSyncing: Boolean by mutableStateOf(false)
    private var showEmailValidationDialog: Boolean by mutableStateOf(false)
    private var showInvalidCredentialsDialog: Boolean by mutableStateOf(false)
    private var isSyncComplete: Boolean by mutableStateOf(false)
    private var savePhotoSettingEnabled: Boolean by mutableStateOf(false)
    private var clickedSignOut: Boolean by mutableStateOf(false)

    /**
     * The lambda gets one value per source, in the same order as the listed flows. stateIn with
     * WhileSubscribed keeps the upstream running for 30 seconds after the last collector
     * leaves, and the UI sees a default SettingsScreenState() until the first combined value
     * arrives.
     */
    val uiState: StateFlow<SettingsScreenState> = combine(
        snapshotFlow { username },
        snapshotFlow { password },
        authRepository.authSessionFlow,
        snapshotFlow { showEmailValidationDialog },
        snapshotFlow { showInvalidCredentialsDialog },
        snapshotFlow { syncStatus },
        snapshotFlow { isSyncing },
        snapshotFlow { isSyncComplete },
        authRepository.nrdUserFlow,
        snapshotFlow { savePhotoSettingEnabled },
        snapshotFlow { clickedSignOut }
    ) { username, password, authSession, showEmailValidationDialog, showInvalidCredentialsDialog,
        syncStatus, isSyncing, isSyncComplete, nrdUser, savePhotoSettingEnabled, clickedSignOut ->

        val isSignInEnabled = if (username.isNotEmpty() && password.isNotEmpty()) {
            true
        } else if (nrdUser?.email != null && nrdUser.email?.isNotEmpty() == true &&
            nrdUser.password.isNotEmpty()
        ) {
            true
        } else {
            false
        }

        // This logs the stored user's email, or null, on every combined emission.
        Timber.tag(TAG).i("nrd user --- ${nrdUser?.email}")

        SettingsScreenState(
            userName = username,
            password = password,
            hasCredentials = isSignInEnabled,
            authSession = authSession,
            showEmailValidationDialog = showEmailValidationDialog,
            showInvalidCredentialsDialog = showInvalidCredentialsDialog,
            syncStatus = syncStatus,
            isSyncing = isSyncing,
            isSyncComplete = isSyncComplete,
            nrdUser = nrdUser,
            savePhotoSettingEnabled = savePhotoSettingEnabled,
            clickedSignOut = clickedSignOut
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(KEEP_SUBSCRIPTION_ALIVE_DELAY),
        SettingsScreenState()
    )

    /**
     * Loading local user data here lets nrdUserFlow supply the stored credentials that signIn
     * falls back to when the username field is empty.
     */
    init {
        viewModelScope.launch {
            authRepository.loadLocalUserData()
        }
    }

    /**
     * Returns true when a session already exists or signIn succeeds, and false only when signIn
     * fails. It sets isSyncing to true and leaves resetting it to the caller. Each 500 ms delay
     * keeps the current status message visible for that long.
     */
    private suspend fun beginAuth(): Boolean {
        syncStatus = "Signing user in..."
        isSyncing = true

        val alreadySignedIn = authRepository.alreadySignedIn()

        if (alreadySignedIn) {
            syncStatus = "User already signed in..."
            delay(500)
        } else {
            // attempt to sign in
            val signInSuccessful = authRepository.signIn(username, password)

            if (signInSuccessful) {
                syncStatus = "Successfully signed in user..."
                delay(500)
            } else {
                syncStatus = "Failed to sign in user..."
                delay(500)
                return false
            }
        }
        return true
    }

    /**
     * The five upload groups run before deleteCollectionData and deleteMapData, so cached local
     * records are sent before local data is cleared. A group with no cached items is skipped, and
     * its status message never appears.
     */
    private suspend fun beginDataSync() {
        syncStatus = "Begin syncing data..."
        delay(500)

        // Check for cached edits that still have to be uploaded
        syncStatus = "Checking for cached readings to upload..."

        // first upload meter readings if there are some that exist
        val meterReadings = mapRepository.loadLocalMeterReadings()

        if (meterReadings.isNotEmpty()) {
            syncStatus = "Uploading cached meter readings to remote..."

            // Items are sent one after another, and no per-item result is checked here.
            meterReadings.forEach {
                mapRepository.sendMeterReading(it)
            }
        }

        // then upload meter pictures if there are some that exist
        val meterPictures = mapRepository.loadLocalMeterPictures()

        if (meterPictures.isNotEmpty()) {
            syncStatus = "Uploading cached meter pictures to remote..."

            meterPictures.forEach {
                mapRepository.sendPhoto(it)
            }
        }

        // then upload well levels if there are some that exist
        val wellLevels = mapRepository.loadLocalWellLevels()

        if (wellLevels.isNotEmpty()) {
            syncStatus = "Uploading cached well levels to remote..."

            wellLevels.forEach {
                mapRepository.sendWellLevel(it)
            }
        }

        // then upload level pictures if there are some that exist
        val levelPictures = mapRepository.loadLocalLevelPictures()

        if (levelPictures.isNotEmpty()) {
            syncStatus = "Uploading cached level pictures to remote..."

            levelPictures.forEach {
                mapRepository.sendLevelPhoto(it)
            }
        }

        // then upload tract inspections if there are some that exist
        val tractInspections = mapRepository.loadLocalTractInspections()

        if (tractInspections.isNotEmpty()) {
            syncStatus = "Uploading cached tract inspections to remote..."

            tractInspections.forEach {
                mapRepository.sendTractInspection(it)
            }
        }

        syncStatus = "Preparing local cache..."

        // Local collection and map data are cleared before the remote fetches below fill the cache
        // again.
        mapRepository.deleteCollectionData()
        mapRepository.deleteMapData()

        // Fetch flowmeter data
        syncStatus = "Fetching flowmeter data..."

        // Each dataset is fetched from the remote source and then reloaded locally. The same pair
        // of calls repeats for wells, tracts and chemigations.
        mapRepository.loadRemoteFlowMeters()
        mapRepository.loadLocalFLowMeters()

        syncStatus = "Finished fetching flowmeter data..."
        // Fetch well data
        syncStatus = "Fetching well data..."

        mapRepository.loadRemoteWells()
        mapRepository.loadLocalWells()

        syncStatus = "Finished fetching well data..."

        // Fetch tract data
        syncStatus = "Fetching tract data..."

        mapRepository.loadRemoteTracts()
        mapRepository.loadLocalTracts()

        syncStatus = "Finished fetching tract data..."

        // Fetch chemigation data
        syncStatus = "Fetching chemigation data..."

        mapRepository.loadRemoteChemigations()
        mapRepository.loadLocalChemigations()

        syncStatus = "Finished fetching chemigation data..."

        // update map data
        mapRepository.updateMapData()
    }

    /**
     * This runs in its own coroutine, so the 3000 ms completion flag does not hold up signIn.
     * signIn sets isSyncing to false right away, and isSyncComplete goes back to false three
     * seconds later.
     */
    private fun setSyncComplete() {
        viewModelScope.launch {
            syncStatus = ""
            isSyncComplete = true
            delay(3000)
            isSyncComplete = false
        }
    }

    fun signIn() {
        viewModelScope.launch {

            if (username.isEmpty()) {
                username = uiState.value.nrdUser?.email ?: uiState.value.userName ?: ""
                password = uiState.value.nrdUser?.password ?: uiState.value.password ?: ""
            }

            // validate the given username input as an email
            if (!with(StringExtensions) { username.isEmailValid() }) {

                // An invalid email clears the status, shows the validation dialog and returns
                // before any authentication attempt.
                syncStatus = ""
                showEmailValidationDialog(true)
                isSyncing = false

                return@launch
            }

            val userAuthenticated = beginAuth()

            if (userAuthenticated) {
                // The sign-out flag is cleared before syncing, so the state no longer reports a
                // signed-out user.
                updateClickedSignOut(false)
                beginDataSync()

                setSyncComplete()
            } else {
                // Failed authentication clears the status and raises the invalid-credentials
                // dialog, and no data sync runs.
                syncStatus = ""
                // authentication has failed
                // prompt user to try again
                showInvalidCredentialsDialog(true)
            }

            // Both the success and failure branches reach this line and end the syncing indicator.
            isSyncing = false
        }
    }

    fun updateUsername(username: String) {
        this.username = username
    }

    fun updatePassword(password: String) {
        this.password = password
    }

    fun showEmailValidationDialog(show: Boolean) {
        this.showEmailValidationDialog = show
    }

    fun showInvalidCredentialsDialog(show: Boolean) {
        this.showInvalidCredentialsDialog = show
    }

    /**
     * This clears the typed credentials, deletes the stored user data and both local data sets,
     * and then sets clickedSignOut to true. Because the flag is set last, it is raised only after
     * the deletions return.
     */
    fun signOut() {
        viewModelScope.launch {
            username = ""
            password = ""

            authRepository.deleteUserData()
            // delete map data
            mapRepository.deleteCollectionData()
            mapRepository.deleteMapData()

            updateClickedSignOut(true)
        }
    }

    /**
     * signIn resets this flag to false, and signOut sets it to true once its deletions are done.
     */
    private fun updateClickedSignOut(clickedSignOut: Boolean) {
        this.clickedSignOut = clickedSignOut
    }

    // Method to toggle the savePhoto setting and update SharedPreferences
    fun toggleSavePhotoSetting(context: Context, isEnabled: Boolean) {
        // This writes the flag to the "nrd" preferences file under "savePhotoSetting". apply()
        // commits it to disk asynchronously, while the state field updates at once.
        val sharedPreferences = context.getSharedPreferences("nrd", Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean("savePhotoSetting", isEnabled).apply()
        savePhotoSettingEnabled = isEnabled
    }

    // Method to retrieve the savePhoto setting from SharedPreferences
    fun getSavePhotoSetting(context: Context) {
        // An unset key reads as false. The field starts as false, so this must be called for a
        // saved true value to reach uiState.
        val sharedPreferences = context.getSharedPreferences("nrd", Context.MODE_PRIVATE)
        savePhotoSettingEnabled = sharedPreferences.getBoolean("savePhotoSetting", false)
    }

    companion object {
        /**
         * This tag is used for the Timber log of the stored user's email.
         */
        private const val TAG = "SettingsScreenViewModel"
    }
}
