/*
 * Jobs 2 and 3: the Map tab shows the synced tracts, flowmeters, wells and chemigations, the filter
 * dialog hides and brings back a layer, a granted location starts updates, and taps on a flowmeter
 * marker and on a tract open their details.
 */
package com.dorvira.nrd.map

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.dorvira.nrd.TestSupport
import com.dorvira.nrd.data.location.LocationRepository
import com.dorvira.nrd.openTab
import com.dorvira.nrd.ui.MainActivity
import com.dorvira.nrd.ui.map.MapScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    init {
        TestSupport.useServer()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // Waits while the paused main looper's clock runs on, so the app's delay() calls end.
    private fun waitFor(found: () -> Boolean) = rule.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        found()
    }

    // Signs in and syncs as TestSupport.signInAndSync does, but the Settings screen does not
    // scroll, a session may be left from an earlier test, and "Last sync" shows before the lists
    // arrive: so it signs out first if needed and waits on the map for the last synced layer.
    private fun syncAndOpenMap() {
        rule.openTab("Settings")
        val email = hasSetTextAction() and hasText("Email")
        rule.waitUntil(5_000) { rule.onAllNodes(email or hasText("Sign Out")).fetchSemanticsNodes().isNotEmpty() }
        if (rule.onAllNodes(email).fetchSemanticsNodes().isEmpty()) rule.onNodeWithText("Sign Out").performClick()
        rule.onNode(email).performTextInput("field.tech@example.org")
        rule.onNode(hasSetTextAction() and hasText("Password")).performTextInput("secret")
        rule.onNodeWithText("Sync").performClick()
        rule.openTab("Map")
        waitFor { rule.onAllNodes(hasTestTag("point:{\"id\":\"chem-02\"}")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun item(kind: String, id: String) = rule.onNodeWithTag("$kind:{\"id\":\"$id\"}")

    // The dialog's checkboxes are, in order, FLOWMETER, WELL, CHEMIGATION, TRACT.
    private fun toggleWells() {
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
    }

    @Test
    fun mapShowsLayersFiltersAndStartsLocation() {
        syncAndOpenMap()
        val points = listOf("fm-01", "fm-02", "fm-03", "well-01", "well-02", "well-03", "chem-01", "chem-02")
        for (id in points) item("point", id).assertExists()
        for (id in listOf("tract-01", "tract-02")) item("polygon", id).assertExists()

        toggleWells()
        for (id in listOf("well-01", "well-02", "well-03")) item("point", id).assertDoesNotExist()
        item("point", "fm-01").assertExists()
        item("polygon", "tract-01").assertExists()
        toggleWells()
        item("point", "well-02").assertExists()

        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty())
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.8; longitude = -103.6; time = System.currentTimeMillis() }
        shadowOf(locationManager).simulateLocation(fix)
        val model = ViewModelProvider(rule.activity)[MapScreenViewModel::class.java]
        val repository = MapScreenViewModel::class.java.getDeclaredField("locationRepository")
            .apply { isAccessible = true }.get(model) as LocationRepository
        waitFor { repository.userLocationFlow.value != null }
        assertEquals(-103.6, repository.userLocationFlow.value!!.longitude, 1e-9)
    }

    @Test
    fun tapsOpenFlowmeterAndTractDetails() {
        syncAndOpenMap()
        item("point", "fm-01").performScrollTo().performClick()
        rule.onNodeWithText("Flowmeter PF-88121 Details").assertIsDisplayed()
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        item("polygon", "tract-02").performScrollTo().performClick()
        waitFor { rule.onAllNodes(hasText("Tract cert-02 Details")).fetchSemanticsNodes().isNotEmpty() }
    }
}
