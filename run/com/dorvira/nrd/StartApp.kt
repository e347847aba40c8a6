/*
 * The start command (see README): starts the local API server replacement, points the app at it
 * through nrd.baseUrl, launches MainActivity under Robolectric with the launcher intent, prints
 * the text that the screen shows and writes the screen to target/screen.png.
 */
package com.dorvira.nrd

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import com.dorvira.nrd.stubs.ApiServer
import com.dorvira.nrd.ui.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode makes views paint real pixels, so the Canvas in start() captures the
 * screen. The qualifiers fix it at 360 by 640 dp, and xhdpi doubles dp, so that is 720 by 1280
 * pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * Starts no activity of its own; it reaches the Compose content of the activity that
     * ActivityScenario launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val server = ApiServer().start()
        // Must come before the launch: ApiModule.provideRetrofit reads nrd.baseUrl and otherwise
        // falls back to its built-in hosts.
        System.setProperty("nrd.baseUrl", server.baseUrl)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.dorvira.nrd", MainActivity::class.java.name)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            rule.waitForIdle()
            println("Screen text:")
            // The unmerged tree keeps each text node separate instead of folding it into a merged
            // parent.
            printTexts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode(), "  ")
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // Layout must already have run, since createBitmap rejects a zero width or height.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val out = File("target/screen.png").absoluteFile
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screen written to $out")
            }
        }
        server.stop()
    }

    /**
     * A depth-first walk that prints a node's Text, or else its ContentDescription, joining
     * several values with spaces. The indent never grows, so the output is flat. A node with
     * neither prints nothing, but its children are still visited.
     */
    private fun printTexts(node: SemanticsNode, indent: String) {
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        if (text != null) println(indent + text)
        node.children.forEach { printTexts(it, indent) }
    }
}
