/*
 * Job 1: the launcher activity goes from its splash to the Map screen with the bottom bar.
 */
package com.dorvira.nrd

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import com.dorvira.nrd.ui.MainActivity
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
    }
}
