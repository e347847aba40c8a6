/*
 * What the app tests share: one local API server replacement for the whole run, with nrd.baseUrl
 * pointed at it before any app starts; a wait that lets the paused main looper's clock run, so the
 * app's delay() calls end; and the user's way to sign in and sync on the Settings tab.
 */
package com.dorvira.nrd

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.amplifyframework.core.Amplify
import com.dorvira.nrd.stubs.ApiServer
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

object TestSupport {
    val server: ApiServer by lazy {
        ApiServer().start().also { System.setProperty("nrd.baseUrl", it.baseUrl) }
    }

    /**
     * Starts the server (once) and sets nrd.baseUrl; call before the activity starts. The sign-in
     * session lives in the process, so a session left by an earlier test is ended here.
     */
    fun useServer(): ApiServer {
        Amplify.Auth.signOut {}
        return server
    }
}

fun ComposeTestRule.waitFor(timeoutMillis: Long = 20_000, found: () -> Boolean) = waitUntil(timeoutMillis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    found()
}

fun ComposeTestRule.openTab(name: String) {
    onNode(hasText(name) and !hasSetTextAction(), useUnmergedTree = true).performClick()
    waitForIdle()
}

fun ComposeTestRule.signIn(email: String = "field.tech@example.org", password: String = "secret") {
    openTab("Settings")
    onNode(hasSetTextAction() and hasText("Email")).performTextInput(email)
    onNode(hasSetTextAction() and hasText("Password")).performTextInput(password)
    onNodeWithText("Sync").performClick()
}

/** Signs in and waits for the "Sync complete" toast that ends the sync. */
fun ComposeTestRule.signInAndSync() {
    signIn()
    waitFor { ShadowToast.showedToast("Sync complete") }
}
