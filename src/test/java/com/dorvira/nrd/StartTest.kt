/*
 * Job 1: the launcher activity goes from its splash to the Map screen with the bottom bar, and back
 * on the map leaves the app.
 */
package com.dorvira.nrd

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import com.dorvira.nrd.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsMapWithBottomBar() {
        rule.waitForIdle()
        rule.onNodeWithTag("MainAppScaffold").assertIsDisplayed()
        for (tab in listOf("Map", "Search", "Settings")) {
            rule.onNode(hasClickAction() and hasText(tab)).assertIsDisplayed()
        }
        rule.onNode(hasClickAction() and hasText("Map")).assertIsSelected()

        // Back on the map leaves the app: the splash is no longer beneath it.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertTrue(rule.activity.isFinishing)
        rule.onNodeWithText("NRD Field Data").assertDoesNotExist()
    }
}
