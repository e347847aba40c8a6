/*
 * Jobs 9 and 10 on the Settings tab: an invalid email is refused with the validation dialog; sign-in
 * and Sync send the device's drafts to the local API server replacement in order and load the four
 * lists; Sign Out clears the user and the data; the photo switch persists; the privacy row opens
 * its link.
 */
package com.dorvira.nrd.settings

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorvira.nrd.TestSupport
import com.dorvira.nrd.api.models.requests.AddInspectionRequest
import com.dorvira.nrd.api.models.requests.AddLevelRequest
import com.dorvira.nrd.api.models.requests.AddReadRequest
import com.dorvira.nrd.data.auth.AuthLocalDataStoreImpl
import com.dorvira.nrd.data.auth.AuthRepositoryImpl
import com.dorvira.nrd.data.map.MapLocalDataStoreImpl
import com.dorvira.nrd.data.map.MapRemoteDataSourceImpl
import com.dorvira.nrd.di.ApiModule
import com.dorvira.nrd.openTab
import com.dorvira.nrd.signIn
import com.dorvira.nrd.signInAndSync
import com.dorvira.nrd.ui.MainActivity
import java.io.File
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Dispatcher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Tests sign-in and sync, a synchronous API call whose reply arrives at once, and sign-out, the
 * photo switch and the privacy row.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    init {
        TestSupport.useServer()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun invalidEmailRefusedThenSyncSendsDraftsInOrderAndLoadsLists() {
        // A unique note marks this run's read, level and inspection, so each single() lookup below
        // finds exactly the records this test sent.
        val note = "sync ${System.nanoTime()}"
        // Small files with known bytes, compared later with the bytes the server stored for each
        // picture.
        val meterPhoto = File(app.cacheDir, "m.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val levelPhoto = File(app.cacheDir, "l.jpg").apply { writeBytes(byteArrayOf(4, 5)) }
        // Drafts go straight into the local store before sign-in, so the sync that follows has one
        // of each kind to send.
        runBlocking {
            MapLocalDataStoreImpl(app).run {
                writeUserMeterReading("fm-01", AddReadRequest(false, "t@example.org", "2025-05-01T00:00:00Z", note, true, "2100", 2025))
                // The server saves this prefix with the new read's _id appended as the picture's
                // docId, which is how meterPic is matched below.
                writeFlowmeterPicture(Uri.fromFile(meterPhoto), "fmEvent_fm-01_Reading_", "fm-01")
                // A photo removed from the device since: not sent, and the sync goes on.
                writeFlowmeterPicture(Uri.fromFile(File(app.cacheDir, "gone.jpg")), "fmEvent_fm-02_Reading_", "fm-02")
                writeUserAddLevel("well-01", AddLevelRequest("2025-05-01", "t", 90.0, 1.0, 2.0, 3.0, "Tape", "NRD", "Static", false, false, note))
                // The level photo is saved with an empty third argument; the server record checked
                // below carries the new level's _id as its levelId.
                writeLevelPicture(Uri.fromFile(levelPhoto), "well-01", "")
                writeUserCropInspection("tract-01", AddInspectionRequest("Corn", 10.0, 20.0, 0.0, note, 200.0, "bu", "No-till", 2025))
            }
        }

        rule.signIn("not-an-email")
        rule.onNodeWithText("Invalid Email").assertExists()
        rule.onNodeWithText("OK").performClick()
        // Both text fields are cleared so the next sign-in types into empty fields instead of
        // appending to the refused text.
        rule.onAllNodes(hasSetTextAction()).run { get(0).performTextClearance(); get(1).performTextClearance() }
        rule.signInAndSync()
        // The "Sync complete" toast shows once, not again with each recomposition while it lasts.
        val toasts = ShadowToast.shownToastCount()
        rule.onNode(isToggleable()).performClick()
        rule.waitForIdle()
        assertEquals(toasts, ShadowToast.shownToastCount())
        rule.onNodeWithText("Logged in as", substring = true).assertExists()
        rule.onNodeWithText("field.tech@example.org").assertExists()
        rule.onNodeWithText("Last sync", substring = true).assertExists()

        val server = TestSupport.server
        // Gives a field's string content, or null when the key is absent or not a primitive.
        fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.content
        val read = server.list("flowmeters").first { it.jsonObject.str("_id") == "fm-01" }.jsonObject
            .getValue("Meter_Readings").jsonArray.map { it.jsonObject }.single { it.str("Use_Note") == note }
        val pictures = server.list("pictures").map { it.jsonObject }
        // single also proves that only one picture exists for fm-01; the draft whose file is gone
        // never reached the server.
        val meterPic = pictures.single { it.str("docId") == "fmEvent_fm-01_Reading_" + read.str("_id") }
        val level = server.list("levels").map { it.jsonObject }.single { it.str("Note") == note && it.str("wellId") == "well-01" }
        val levelPic = pictures.single { it.str("levelId") == level.str("_id") && it.str("wellId") == "well-01" }
        val inspection = server.list("inspections").map { it.jsonObject }.single { it.str("Note") == note }
        // Server ids are a prefix plus a shared counter, so "read-0007" gives 7; ascending numbers
        // mean the read, meter photo, level, level photo and inspection arrived in that order.
        val order = listOf(read, meterPic, level, levelPic, inspection).map { it.str("_id")!!.substringAfter('-').toInt() }
        assertEquals(order.sorted(), order)
        assertArrayEquals(meterPhoto.readBytes(), server.pictureBytes(meterPic.str("_id")!!))
        assertArrayEquals(levelPhoto.readBytes(), server.pictureBytes(levelPic.str("_id")!!))
        // Every draft folder must be empty or missing (list() returns null), the missing photo's
        // draft included.
        assertTrue(listOf("userReadings", "pictures", "levels", "levelPictures", "inspections")
            .all { app.filesDir.resolve(it).list().isNullOrEmpty() }) // no drafts left on the device

        rule.openTab("Map")
        rule.onNodeWithTag("point:{\"id\":\"fm-01\"}").assertExists()
        rule.openTab("Search")
        rule.onNodeWithText("Id: FM-2101").assertExists()
    }

    @Test
    fun syncCallKeepsItsValueWhenTheReplyIsInBeforeTheCallWaits() {
        // This client runs each call on the calling thread, so the reply is in before the call could
        // wait for it, as with a quick server.
        val inline = object : AbstractExecutorService() {
            // Runs each call on the caller's thread, so the reply is already in before
            // sendWellLevel could start waiting for it.
            override fun execute(command: Runnable) = command.run()
            override fun shutdown() {}
            override fun shutdownNow() = mutableListOf<Runnable>()
            override fun isShutdown() = false
            override fun isTerminated() = false
            override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
        }
        val client = ApiModule.okHttpClient(ApiModule.httpInterceptor()).dispatcher(Dispatcher(inline))
        val auth = AuthRepositoryImpl(AuthLocalDataStoreImpl(app))
        // The remote source is built by hand around this client, apart from the activity, and
        // shares the sign-in state of auth.
        val remote = MapRemoteDataSourceImpl(auth, ApiModule.mapApi(ApiModule.provideRetrofit(), client))
        runBlocking {
            auth.signIn("field.tech@example.org", "secret")
            // getOrThrow makes a failed call fail the test, and the returned id must equal the _id
            // of the last level the server stored.
            val levelId: String = remote.sendWellLevel(
                "well-01", AddLevelRequest("2025-05-02", "t", 90.0, 1.0, 2.0, 3.0, "Tape", "NRD", "Static", false, false, "quick")
            ).getOrThrow()
            assertEquals(TestSupport.server.list("levels").last().jsonObject["_id"]?.jsonPrimitive?.content, levelId)
        }
    }

    @Test
    fun signOutClearsUserAndDataPhotoSwitchPersistsPrivacyOpensLink() {
        rule.signInAndSync()
        rule.onNodeWithText("Sign Out").performClick()
        // Sign-out clears the data in the background, so this waits up to 5 seconds for the
        // flowMeter and user folders to empty.
        rule.waitUntil(5_000) { app.filesDir.resolve("flowMeter").list().isNullOrEmpty() && app.filesDir.resolve("user").list().isNullOrEmpty() }
        rule.onNodeWithText("Last sync", substring = true).assertDoesNotExist()
        // The Email field shows that the sign-in form is back.
        rule.onNodeWithText("Email").assertExists()
        rule.openTab("Search")
        rule.onNodeWithText("Id: FM-2101").assertDoesNotExist()

        rule.openTab("Settings")
        // The switch starts off; clicking it turns it on for the next activity to read back.
        rule.onNode(isToggleable()).assertIsOff().performClick()
        // A new activity (its view models too, unlike recreate) reads the switch back.
        rule.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        // use closes the new scenario at the end; the rule's onNode calls then look at this new
        // activity's compose tree.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.openTab("Settings")
            rule.onNode(isToggleable()).assertIsOn()
            rule.onNodeWithText("Privacy Policy").performClick()
            // The click starts an ACTION_VIEW intent, which the shadow application records instead
            // of opening it.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://privacy-disclosures.example/PrivacyStatement.html", intent.dataString)
        }
    }
}
