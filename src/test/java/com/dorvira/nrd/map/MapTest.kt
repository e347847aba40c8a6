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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.dorvira.nrd.TestSupport
import com.dorvira.nrd.data.location.LocationRepository
import com.dorvira.nrd.openTab
import com.dorvira.nrd.signInAndSync
import com.dorvira.nrd.waitFor
import com.dorvira.nrd.ui.MainActivity
import com.dorvira.nrd.ui.map.MapScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test runs the real MainActivity under Robolectric, signs in and syncs, then works the Map
 * tab through its semantics tree, test tags and the shadowed location manager.
 */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs in the constructor, after app is set but before the rule field below is built, so
     * TestSupport's server setup is in place before the rule launches the activity at test start.
     */
    init {
        TestSupport.useServer()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Sign-in and sync come before the tab is opened, so the map draws its layers from lists that
     * are already loaded.
     */
    private fun syncAndOpenMap() {
        rule.signInAndSync()
        rule.openTab("Map")
    }

    /**
     * Tags take the form kind:{"id":"…"}, so item("point", "fm-01") looks up the single node
     * tagged point:{"id":"fm-01"}.
     */
    private fun item(kind: String, id: String) = rule.onNodeWithTag("$kind:{\"id\":\"$id\"}")

    // The dialog's checkboxes are, in order, FLOWMETER, WELL, CHEMIGATION, TRACT.
    private fun toggleWells() {
        // onNode needs exactly one match, so this relies on the filter button being the only node
        // with the Button role on the Map screen.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        // Index 1 is the WELL box in the order given above; each call flips it, hiding wells on
        // the first call and bringing them back on the second.
        rule.onAllNodes(isToggleable())[1].performClick()
        // waitForIdle lets the map recompose with the new filter before the caller checks markers.
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
    }

    @Test
    fun mapShowsLayersFiltersAndStartsLocation() {
        syncAndOpenMap()
        val points = listOf("fm-01", "fm-02", "fm-03", "well-01", "well-02", "well-03", "chem-01", "chem-02")
        for (id in points) item("point", id).assertExists()
        // tract-01 has two nodes with the same tag, and onNodeWithTag fails when more than one
        // node matches, so the count is checked instead.
        rule.onAllNodesWithTag("polygon:{\"id\":\"tract-01\"}").assertCountEquals(2) // its two polygons
        item("polygon", "tract-02").assertExists()

        // Only the well markers must go; a flowmeter and a tract are checked to stay.
        toggleWells()
        for (id in listOf("well-01", "well-02", "well-03")) item("point", id).assertDoesNotExist()
        item("point", "fm-01").assertExists()
        item("polygon", "tract-02").assertExists()
        toggleWells()
        item("point", "well-02").assertExists()

        // The map asked for both location permissions on start; the user grants them.
        val request = shadowOf(rule.activity).lastRequestedPermission
        // Compared as sets, so the order in which the two permissions were asked for does not
        // matter.
        assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toSet())
        // The shadow grant comes before the result callback, so any permission check the callback
        // makes already sees both as granted.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        rule.runOnUiThread {
            // IntArray(2) holds two zeros, and 0 is PackageManager.PERMISSION_GRANTED, so both
            // results read as granted; activity callbacks belong on the UI thread.
            rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2))
        }
        rule.waitForIdle()
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A registered GPS listener shows that granting the permissions started location updates.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty())
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.8; longitude = -103.6; time = System.currentTimeMillis() }
        shadowOf(locationManager).simulateLocation(fix)
        // Fetches MapScreenViewModel from the activity's view model store, then reads its private
        // locationRepository field by reflection to watch userLocationFlow.
        val model = ViewModelProvider(rule.activity)[MapScreenViewModel::class.java]
        val repository = MapScreenViewModel::class.java.getDeclaredField("locationRepository")
            .apply { isAccessible = true }.get(model) as LocationRepository
        // Polls until the simulated GPS location has travelled through to the repository's flow.
        rule.waitFor { repository.userLocationFlow.value != null }
        assertEquals(-103.6, repository.userLocationFlow.value!!.longitude, 1e-9)
    }

    @Test
    fun tapsOpenFlowmeterAndTractDetails() {
        syncAndOpenMap()
        item("point", "fm-01").performScrollTo().performClick()
        rule.onNodeWithText("Flowmeter PF-88121 Details").assertIsDisplayed()
        // Back closes the flowmeter details so the tract marker can be tapped next.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        item("polygon", "tract-02").performScrollTo().performClick()
        // The tract opened by marker tract-02 is titled cert-02, just as fm-01 shows serial
        // PF-88121; waitFor polls because the tract details appear only after the tap is handled.
        rule.waitFor { rule.onAllNodes(hasText("Tract cert-02 Details")).fetchSemanticsNodes().isNotEmpty() }
    }
}
