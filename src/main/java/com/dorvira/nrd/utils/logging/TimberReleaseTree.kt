/*
 * Timber tree that appends every log call to a per-day text file in a logs folder under the app's
 * internal files directory. log formats each message and emits it into a shared flow from a
 * coroutine on the tree's IO scope. The init block collects that flow in batches made by
 * timedChunk with a 5,000 ms interval, then appends each non-empty batch to the file named after
 * the current date. Batching means disk access happens once per batch rather than once per
 * message.
 */
package com.dorvira.nrd.utils.logging

import android.content.Context
import android.os.Process
import android.util.Log
import com.dorvira.nrd.utils.extensions.timedChunk
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * 📝 Tree for writing all logs into files
 *
 */
class TimberReleaseTree @Inject constructor(
    @ApplicationContext private val applicationContext: Context
) : Timber.Tree() {

    companion object {
        /**
         * Logs folder name
         *
         */
        const val LOGS_FOLDER = "logs"

        /**
         * TAG for this Timber tree
         *
         */
        private const val TAG = "TimberReleaseTree"

        /**
         * Little help to ease log level view in files
         *
         */
        private val LOG_LEVELS: Array<String> = arrayOf(
            /* Unknown */ "",
            /* Unknown */ "",
            /* Verbose */ "⚪️",
            /* Debug   */ "🔵",
            /* Info    */ "🟢",
            /* Warning */ "🟠",
            /* Error   */ "🔴",
            /* What a *Terrible* Failure */ "🟣"
        )

        /**
         * Generate and get [File] containing logs +
         * ensure that logs folder is exist (create if not)
         *
         * @param context
         * @param fileName File name (date as "yyyy-MM-dd")
         * @return
         */
        private fun generateLogFile(
            context: Context?,
            fileName: String
        ): File? {
            val logsFolder = File(
                context?.filesDir?.absolutePath,
                LOGS_FOLDER
            )
            // Short-circuits, so mkdirs runs only when the folder is missing; null is returned
            // only if creation fails, which the collector reports as a warning.
            if (logsFolder.exists() || logsFolder.mkdirs()) {
                return File(logsFolder, fileName)
            }
            return null
        }

        /**
         * Delete logs folder
         *
         * @param context
         * @return
         */
        private fun deleteLogFolder(
            context: Context?
        ): Boolean {
            val logsFolder = File(
                context?.filesDir?.absolutePath,
                LOGS_FOLDER
            )
            // File.delete removes a directory only when it is empty, so this returns false while
            // any daily log file remains inside.
            return logsFolder.delete()
        }
    }

    /**
     * Scope shared by the batch collector and every per-message emit; nothing here cancels it, so
     * it lives as long as the tree.
     */
    private val ioScope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * With no replay or buffer, emit suspends until the collector takes the value, and values
     * emitted while no collector is subscribed are not kept.
     */
    private val logsFlow = MutableSharedFlow<String>()

    init {
        logsFlow.timedChunk(
            interval = 5_000 // 5 second
        ).onEach chunkList@ { chunk ->
            // Chunk is empty, just return
            if (chunk.isEmpty()) return@chunkList
            // Any failure to create or write the file is reported to Logcat and that batch is
            // dropped; collection continues with the next batch.
            try {
                val date = Date()
                // The date is taken when the batch is written, not when each message was logged,
                // so a batch spanning midnight goes entirely into the newer day's file.
                val fileName = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(date)

                val file: File? = generateLogFile(
                    applicationContext,
                    fileName
                )

                if (file != null) {
                    withContext(Dispatchers.IO) {
                        // FileWriter in append mode adds to the existing day file; use closes the
                        // writer, also when a write fails, and the close flushes the buffer so the
                        // batch reaches disk.
                        BufferedWriter(FileWriter(file, true)).use { bufferedWriter ->
                            chunk.forEach { log ->
                                bufferedWriter.append(log)
                                bufferedWriter.newLine()
                            }
                        }
                    }
                } else {
                    Log.w(TAG, "Failed to generate file for $fileName")
                }
            } catch (exception: Exception) {
                Log.e(TAG, "Error while logging into file: $exception")
            }
        }.launchIn(ioScope)
    }

    /**
     * Log to file as "date time | log level | thread id | tag | message"
     *
     * @param priority
     * @param tag
     * @param message
     * @param t
     */
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        val date = Date()
        val threadId = Process.myTid().toString()
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe,
        // across calling threads; Z gives the numeric zone offset.
        val timestamp = SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS Z", Locale.getDefault())
            .format(date)
        // Android priorities run from Log.VERBOSE = 2 to Log.ASSERT = 7, so Log.WARN = 5 picks the
        // orange marker; indices 0 and 1 are blank.
        val logLevel = LOG_LEVELS[priority]
        // Thread id and tag are padded to 5 and 32 characters to keep the columns aligned; longer
        // values are not truncated.
        val log =
            "$timestamp | $logLevel | ${threadId.padEnd(5)} " +
                    "| ${(tag ?: "Unknown").padEnd(32)} | $message"

        // Each message is emitted from its own coroutine in the tree's IO scope. Started undispatched,
        // it runs on the calling thread up to the emit, so emits queue in call order and the file
        // keeps that order; log returns as soon as the emit is taken or suspended.
        ioScope.launch(start = CoroutineStart.UNDISPATCHED) {
            logsFlow.emit(log)
        }
    }
}
