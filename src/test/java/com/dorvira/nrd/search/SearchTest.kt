/*
 * Jobs 4 and 11: the Search tab's lists narrow with the search text and come back when it is
 * cleared; a flowmeter, well or tract row opens its own details, and Close returns to the list;
 * the bottom bar switches tabs and keeps the Search tab's stack.
 */
package com.dorvira.nrd.search

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.dorvira.nrd.TestSupport
import com.dorvira.nrd.openTab
import com.dorvira.nrd.signInAndSync
import com.dorvira.nrd.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One long test walks each Search list (flowmeters, wells, chemigations, tracts) against the
 * synced server data, checking both the search narrowing and the detail screens.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    init {
        TestSupport.useServer()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun shown(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertIsDisplayed() }
    private fun absent(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertDoesNotExist() }
    private fun tap(text: String) { rule.onNodeWithText(text).performClick(); rule.waitForIdle() }
    /**
     * hasSetTextAction must match one node, the search field; typed text is appended, so the
     * caller clears the field or switches lists between searches.
     */
    private fun search(text: String) { rule.onNode(hasSetTextAction()).performTextInput(text); rule.waitForIdle() }
    /**
     * Flowmeter details close with "Close Screen", while the well and tract screens below use
     * "back" and "Back".
     */
    private fun close(label: String = "Close Screen") { rule.onNodeWithContentDescription(label).performClick(); rule.waitForIdle() }

    @Test
    fun searchNarrowsListsAndRowsOpenTheirDetails() {
        rule.signInAndSync()
        rule.openTab("Search")
        shown("Id: FM-2101", "Id: FM-2102", "Id: FM-2103")
        // "2102" matches only FM-2102 of the three flowmeter ids.
        search("2102")
        shown("Id: FM-2102")
        absent("Id: FM-2101", "Id: FM-2103")
        // Clearing the field brings back all three rows.
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.waitForIdle()
        shown("Id: FM-2101", "Id: FM-2102", "Id: FM-2103")
        tap("Id: FM-2102")
        shown("Flowmeter PF-88122 Details", "Serial No: PF-88122", "Reading: 702.25", "Add Read")
        close()

        tap("Wells")
        tap("Id: G-041201")
        shown("Well G-041201 Details", "Monitoring Active: true", "Add Level")
        close("back")
        // Wells is tapped again after closing the well details, before the next search.
        tap("Wells")
        search("41203")
        absent("Id: G-041201")
        tap("Id: G-041203")
        shown("Well G-041203 Details", "Monitoring Active: false")
        // G-041203 has Monitoring Active false and shows no Add Level, while G-041201 (active)
        // shows it.
        absent("Add Level")
        close("back")

        tap("Chemigations")
        shown("Permit No: CH-1401", "Permit No: CH-1402")
        search("1402")
        absent("Permit No: CH-1401")
        tap("Tracts")
        search("cert-02")
        absent("Id: cert-01", "Id: cert-03")
        tap("Id: cert-02")
        shown("Tract cert-02 Details", "Alias: Cottonwood Flats")
        // Leaving for Map hides the tract details; coming back to Search must show them again,
        // since the tab keeps its stack.
        rule.openTab("Map")
        absent("Tract cert-02 Details")
        rule.openTab("Search")
        shown("Tract cert-02 Details", "New Tract Inspection")
        close("Back")
        // Back from the tract details returns to the list screen, whose Flowmeters label is shown.
        shown("Flowmeters")
    }
}
