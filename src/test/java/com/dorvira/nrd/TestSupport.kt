/*
 * What the app tests share: one local API server replacement for the whole run, with nrd.baseUrl
 * pointed at it before any app starts, and the user's way to sign in and sync on the Settings tab.
 */
package com.dorvira.nrd

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.dorvira.nrd.stubs.ApiServer

object TestSupport {
    val server: ApiServer by lazy {
        ApiServer().start().also { System.setProperty("nrd.baseUrl", it.baseUrl) }
    }

    /** Starts the server (once) and sets nrd.baseUrl; call before the activity starts. */
    fun useServer(): ApiServer = server
}

fun ComposeTestRule.openTab(name: String) {
    onNode(hasText(name) and !hasSetTextAction(), useUnmergedTree = true).performClick()
    waitForIdle()
}

fun ComposeTestRule.signIn(email: String = "field.tech@example.org", password: String = "secret") {
    openTab("Settings")
    onNode(hasSetTextAction() and hasText("Email")).performScrollTo().performTextInput(email)
    onNode(hasSetTextAction() and hasText("Password")).performScrollTo().performTextInput(password)
    onNodeWithText("Sync").performScrollTo().performClick()
}

fun ComposeTestRule.signInAndSync() {
    signIn()
    waitUntil(20_000) { onAllNodes(hasText("Last sync", substring = true)).fetchSemanticsNodes().isNotEmpty() }
}
