/*
 * Job 12: in a non-debuggable run the application plants TimberReleaseTree, which appends the
 * logged lines, in batches and in order, to files/logs/<date>.
 */
package com.dorvira.nrd.logging

import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import com.dorvira.nrd.NRDApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ReleaseLoggingTest {

    @Test
    fun releaseRunAppendsBatchesToTheDayFile() {
        val app = ApplicationProvider.getApplicationContext<NRDApplication>()
        // The trees planted by the application's earlier start are removed before onCreate plants
        // again.
        Timber.uprootAll()
        // Clearing FLAG_DEBUGGABLE makes the second onCreate treat this as a release run, which
        // the isDebug check confirms.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        app.onCreate()
        assertFalse(NRDApplication.isDebug)

        // The file name has to match the day file the tree writes, in the same pattern and locale.
        val file = File(app.filesDir, "logs/" + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))
        Timber.tag("ReleaseLoggingTest").i("first line")
        Timber.tag("ReleaseLoggingTest").w("second line")
        assertEquals(listOf("first line", "second line"), awaitLines(file, 2))
        // The next batch waits out the interval and lands in the same file.
        Timber.tag("ReleaseLoggingTest").e("third line")
        assertEquals(listOf("first line", "second line", "third line"), awaitLines(file, 3))
    }

    /**
     * The lines are written in batches off this thread, so the file is polled every 200 ms for up
     * to 20 seconds.
     */
    private fun awaitLines(file: File, count: Int): List<String> {
        val deadline = System.currentTimeMillis() + 20_000
        var lines = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            lines = if (file.exists()) {
                // Only this test's lines are kept, and each one is cut to the message after its
                // last "| " separator.
                file.readLines().filter { "ReleaseLoggingTest" in it }.map { it.substringAfterLast("| ") }
            } else emptyList()
            if (lines.size >= count) break
            Thread.sleep(200)
        }
        // On timeout the lines read so far are returned, so the failing assertion shows what did
        // arrive.
        return lines
    }
}
