/*
 * Jobs 6-8: a meter reading, a well level and a tract crop inspection are entered as a user does,
 * kept as drafts, and sent with their photos by the next Sync to the local API server replacement.
 */
package com.dorvira.nrd.add

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.core.content.FileProvider
import com.dorvira.nrd.TestSupport
import com.dorvira.nrd.openTab
import com.dorvira.nrd.signInAndSync
import com.dorvira.nrd.waitFor
import com.dorvira.nrd.ui.MainActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Each test starts from a fresh MainActivity, signs in and syncs to load the server's records,
 * opens a details screen through the Search tab, fills a form, saves it as a draft, syncs again,
 * and then checks what the local API server replacement received.
 */
@RunWith(RobolectricTestRunner::class)
class AddTest {
    /**
     * The init block is declared above the rule, and Kotlin runs init blocks and property
     * initializers in source order, so the base URL is set and any earlier session is ended before
     * the rule is built.
     */
    init {
        TestSupport.useServer()
        // FileProvider keeps its roots in a static cache: drop the previous test's cache directory.
        val roots = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (roots.get(null) as MutableMap<*, *>).clear()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * This is the same lazily started instance that useServer returned, so every test in the run
     * reads the one server.
     */
    private val server = TestSupport.server

    @Test
    fun addReadingWithPhoto() {
        rule.signInAndSync()
        // onNode demands exactly one match, so this works only while the Settings tab that
        // signInAndSync left open is on screen.
        rule.onNode(isToggleable()).performClick() // Save photos to the gallery
        open("Flowmeters", "Id: FM-2101", "Add Read")
        rule.onNodeWithText("Flowmeter PF-88121").assertExists()
        // The expected label is built from the last entry of the server's fm-01 readings, so the
        // row "Id: FM-2101" has to be that meter.
        rule.onNodeWithText("Last Read: " + readings("fm-01").last().text("Reading")).assertExists()
        // The date field shows today in "MMM dd, yyyy"; tapping it opens the date picker.
        rule.onNodeWithText(LocalDate.now().format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))).performClick()
        // Day 15 exists in every month, so the picked date is valid whatever today's day of the
        // month is.
        val picked = LocalDate.now().minusMonths(1).withDayOfMonth(15)
        rule.onNodeWithContentDescription("Change to previous month").performClick()
        // The picker's day cells are found by their full spoken date, for example a weekday name,
        // month name, day and year.
        rule.onNodeWithText(picked.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy"))).performClick()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText(picked.format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))).assertExists()
        rule.onNodeWithTag("AddReadReading").performTextInput("2150.5")
        rule.onNodeWithTag("AddReadNote").performTextInput("Gauge clean")
        // The gallery stream must be registered before the app writes to that row, so it is set up
        // before the photo is taken.
        val gallery = galleryRow()
        val photo = takePhoto("Add Photo")
        rule.onNodeWithText("Save Reading").performClick()
        saved("Successfully cached reading", "Add Read")
        // These lambdas query the server again on every call, so they see records that arrive
        // after the sync.
        val read = { readings("fm-01").singleOrNull { it.text("Use_Note") == "Gauge clean" } }
        val picture = { read()?.let { r -> picture("docId", "fmEvent_fm-01_Reading_" + r.text("_id")) } }
        // Waiting for the picture is enough, because the picture's docId is built from the
        // reading's server _id.
        sync { picture() != null }
        assertEquals("2150.5", read()!!.text("Reading"))
        // The stored Date carries an offset; converting it to the system zone before comparing
        // local dates keeps the check from failing near midnight.
        val date = OffsetDateTime.parse(read()!!.text("Date")).atZoneSameInstant(ZoneId.systemDefault())
        assertEquals(picked, date.toLocalDate())
        assertArrayEquals(photo, server.pictureBytes(picture()!!.text("_id")))
        assertArrayEquals(photo, gallery.toByteArray())
    }

    /**
     * A meter with no readings still opens the form, and its "Last Read: " label ends with nothing
     * after it.
     */
    @Test
    fun addReadOpensForMeterWithoutReadings() {
        rule.signInAndSync()
        open("Flowmeters", "Id: FM-2103", "Add Read")
        rule.onNodeWithText("Flowmeter PF-88123").assertExists()
        rule.onNodeWithText("Last Read: ").assertExists()
    }

    @Test
    fun addLevelWithPhoto() {
        rule.signInAndSync()
        rule.onNode(isToggleable()).performClick() // Save photos to the gallery
        open("Wells", "Id: G-041201", "Add Level")
        // This form shows its date as LocalDate.toString gives it (year-month-day), unlike the
        // reading form.
        rule.onNodeWithText(LocalDate.now().toString()).performClick()
        val picked = LocalDate.now().plusMonths(1).withDayOfMonth(15)
        rule.onNodeWithContentDescription("Change to next month").performClick()
        rule.onNodeWithText(picked.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy"))).performClick()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText(picked.toString()).assertExists()
        // Tapping the current value opens the method dropdown; the next tap picks the steel-tape
        // entry, scrolling to it first.
        rule.onNodeWithText("T - Electric-tape measurement").performClick()
        rule.onNodeWithText("S - Steel-tape measurement").performScrollTo().performClick()
        // The same pattern applies to the source dropdown: tap its current value, then pick Z.
        rule.onNodeWithText("S - Measurement by personnel of reporting agency").performClick()
        rule.onNodeWithText("Z - Other source (use note)").performScrollTo().performClick()
        // The order of the fields is Hold, MP, Cut, Measurement and Note, as the stored values
        // checked below confirm.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("25")
        fields[1].performTextInput("2.5")
        fields[2].performTextInput("1x") // not a number: counts as 0
        // Nothing is typed into Measurement, yet it must read 22.5, which is 25 − 2.5 − 0.
        fields[3].assert(hasText("22.5"))
        fields[4].performTextInput("Pump running")
        rule.onAllNodes(isToggleable())[0].performClick() // No Level
        rule.onAllNodes(isToggleable())[1].performClick() // Dry
        // The Add Photo row sits at the foot of the form.
        toEnd()
        // Typing redrew the form, which keeps the one file it gives the camera.
        assertEquals(1, rule.activity.externalCacheDir!!.listFiles { f -> f.name.startsWith("JPEG_") }!!.size)
        // The camera closed without a picture saves no photo.
        val toasts = ShadowToast.shownToastCount()
        // Permission is granted first, so tapping Add Photo launches the camera intent directly.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        rule.onNodeWithText("Add Photo").performClick()
        // The camera result arrives as cancelled with an empty intent.
        shadowOf(rule.activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, Intent()) }
        rule.waitForIdle()
        // An unchanged toast count shows that no "Saving photo..." toast appeared.
        assertEquals(toasts, ShadowToast.shownToastCount())
        // Row "1" is still free, because the cancelled capture wrote nothing to the gallery.
        val gallery = galleryRow()
        val photo = takePhoto("Add Photo")
        assertArrayEquals(photo, gallery.toByteArray())
        rule.onNodeWithText("Save Level").performClick()
        saved("Successfully cached level", "Add Level")
        val level = { records("levels").singleOrNull { it.text("Note") == "Pump running" } }
        val picture = { level()?.let { l -> picture("levelId", l.text("_id")) } }
        sync { picture() != null }
        // Numbers come back as doubles, so 25 is stored as "25.0", and the "1x" Cut is stored as
        // "0.0".
        assertEquals(
            listOf("well-01", picked.toString(), "S", "Z", "25.0", "2.5", "0.0", "22.5", "true", "true"),
            listOf(
                "wellId", "Test_Date", "WL_Method", "WL_Source", "Hold", "MP", "Cut", "Measurement",
                "No_Measurement", "Is_Dry"
            ).map { level()!!.text(it) }
        )
        // The picture is linked to the well as well as to the level.
        assertEquals("well-01", picture()!!.text("wellId"))
        assertArrayEquals(photo, server.pictureBytes(picture()!!.text("_id")))
    }

    @Test
    fun newInspection() {
        rule.signInAndSync()
        open("Tracts", "Id: cert-01", "New Tract Inspection")
        // The crop dropdown is the first one still showing no choice.
        pick(0, "Corn")
        rule.onAllNodesWithText("Percent")[0].performClick()
        val locale = Locale.getDefault()
        // The default locale is switched only around the 50% tap and is restored in finally, even
        // when the tap fails; fields[0] must still read "64.25" with a point.
        Locale.setDefault(Locale.GERMANY) // a decimal comma
        try {
            // 50% of 128.5 is 64.25.
            rule.onNodeWithText("50%").performClick() // of the tract's 128.5 acres
        } finally {
            Locale.setDefault(locale)
        }
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].assert(hasText("64.25"))
        fields[1].performTextInput("30")
        fields[2].performTextInput("12.5")
        fields[3].performTextInput("Good stand")
        fields[4].performTextInput("210")
        toEnd()
        // Once Corn is chosen, the crop dropdown no longer matches an empty text, so index 0 now
        // reaches yield units and then tillage.
        pick(0, "bushels / ac")
        pick(0, "No-till")
        // Replacing the text, rather than appending to it, makes the saved Year exactly 2024
        // whatever the field held before.
        fields[5].performTextReplacement("2024")
        rule.onNodeWithText("Save Report").performClick()
        // The inspection form ends with the same toast text as the reading form.
        saved("Successfully cached reading", "New Tract Inspection")
        val inspection = { records("inspections").singleOrNull { it.text("Note") == "Good stand" } }
        sync { inspection() != null }
        assertEquals(
            listOf("tract-01", "Corn", "64.25", "30.0", "12.5", "210.0", "bushels / ac", "No-till", "2024"),
            listOf(
                "tractId", "Crop_Planted", "Flood_Acres", "Sprinkler_Acres", "Other_Irr_Acres",
                "Crop_Yield", "Crop_Yield_Units", "Tillage_Practice", "Year"
            ).map { inspection()!!.text(it) }
        )
    }

    /** Swipes the form up to its end, above the bottom bar that covers the screen's foot. */
    private fun toEnd() =
        rule.onNode(hasScrollAction()).performTouchInput { repeat(3) { swipeUp(height * 0.8f, 0f) } }

    /** Opens the index-th dropdown still showing no choice and picks the item. */
    private fun pick(index: Int, item: String) {
        // Dropdowns that already show a choice drop out of this match, and text fields are
        // excluded, so the index counts only unfilled dropdowns.
        rule.onAllNodes(hasClickAction() and hasText("") and !hasSetTextAction())[index].performClick()
        rule.onNodeWithText(item).performClick()
    }

    /**
     * This throws if the key is missing or its value is not a primitive.
     */
    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    private fun records(kind: String) = server.list(kind).map { it.jsonObject }

    /**
     * single throws unless exactly one flowmeter has that _id.
     */
    private fun readings(meterId: String) =
        records("flowmeters").single { it.text("_id") == meterId }["Meter_Readings"]!!.jsonArray.map { it.jsonObject }

    /**
     * lastOrNull returns the newest match, and a record without the field never matches.
     */
    private fun picture(field: String, value: String) =
        records("pictures").lastOrNull { it[field]?.jsonPrimitive?.content == value }

    private fun open(tab: String, row: String, button: String) {
        rule.openTab("Search")
        rule.onNodeWithText(tab).performClick()
        // The rows come from synced data, so the test waits until the row exists before tapping
        // it.
        rule.waitFor { rule.onAllNodes(hasText(row)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(row).performClick()
        rule.waitForIdle()
        rule.onNodeWithText(button).performClick()
        rule.waitForIdle()
    }

    /** The gallery row that the app's first picture goes to, through MediaStore. */
    private fun galleryRow() = ByteArrayOutputStream().also {
        // The stream returned from this function collects whatever the app writes to this
        // MediaStore row.
        val row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        shadowOf(rule.activity.contentResolver).registerOutputStream(row, it)
    }

    /** Taps the photo row; the camera, started for a result, writes its picture to the uri it was given. */
    private fun takePhoto(row: String): ByteArray {
        val activity = rule.activity
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        rule.onNodeWithText(row).performClick()
        // This is the intent the app started for a result; the camera's target file is in
        // EXTRA_OUTPUT.
        val started = shadowOf(activity).nextStartedActivityForResult
        val uri = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The request code and nanoTime make the bytes unique, so the byte comparisons cannot
        // match a photo from another step.
        val bytes = "photo of ${started.requestCode} ${System.nanoTime()}".toByteArray()
        // Writing to the uri and then answering RESULT_OK stands in for the camera.
        activity.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        // This waits for the app's saving toast before returning the bytes it should store.
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "Saving photo..." }
        return bytes
    }

    /** The toast shows, then the screen goes back to the details screen with its button. */
    private fun saved(toast: String, button: String) {
        // The toast is checked first, then the details screen's button, which shows that the form
        // closed.
        rule.waitFor { ShadowToast.getTextOfLatestToast() == toast }
        rule.waitFor { rule.onAllNodes(hasText(button)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun sync(done: () -> Boolean) {
        rule.openTab("Settings")
        // The session from signInAndSync stays in place, so a tap on Sync is enough.
        rule.onNodeWithText("Sync").performClick()
        rule.waitFor(found = done)
    }
}
