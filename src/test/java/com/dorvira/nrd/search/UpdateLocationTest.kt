/*
 * Job 5: with location granted, the Map screen starts location updates; a fix from the device's
 * location manager reaches the server when the user presses Update Location on a flowmeter's
 * details, and the server keeps it as that meter's geometry.
 */
package com.dorvira.nrd.search

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dorvira.nrd.TestSupport
import com.dorvira.nrd.openTab
import com.dorvira.nrd.signInAndSync
import com.dorvira.nrd.waitFor
import com.dorvira.nrd.ui.MainActivity
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Checks that the device location reaches the server's record for fm-03 after Update Location is
 * pressed.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateLocationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Both location permissions are granted here, before the rule launches the activity, so the
     * app finds location allowed from its very first check.
     */
    init {
        TestSupport.useServer()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Returns fm-03's geometry from the server's flowmeter list as JSON text; single fails if
     * fm-03 is missing or listed twice.
     */
    private fun serverGeometry() = TestSupport.server.list("flowmeters").map { it.jsonObject }
        .single { it["_id"]?.jsonPrimitive?.content == "fm-03" }["geometry"].toString()

    @Test
    fun updateLocationSendsTheDeviceLocationToTheServer() {
        rule.signInAndSync()

        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.9; longitude = -103.7 }
        // The location is simulated before the details screen opens, so it is already known when
        // Update Location is pressed.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        rule.openTab("Search")
        // Row FM-2103 is the flowmeter whose _id on the server is fm-03.
        rule.onNodeWithText("Id: FM-2103").performClick()
        rule.onNodeWithText("Update Location").performClick()
        // Coordinates are stored longitude first, so -103.7 comes before 41.9; waitFor polls
        // because the upload finishes after the click returns.
        rule.waitFor { serverGeometry() == """{"type":"Point","coordinates":[-103.7,41.9]}""" }
    }
}
