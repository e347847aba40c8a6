/*
 * Keeps item text in files and uses each file's modification time, in seconds, as the item's
 * timestamp.
 */
package com.dorvira.nrd.data.store

import java.io.File
import java.io.IOException

internal class DiskStorage(private val folder: File) {

    init {
        folder.mkdir()
    }

    fun remove(key: String) {
        folder.item(key).delete()
    }

    fun keys(): Set<String> = folder.list()?.let{ list -> list.toSet().toStorageKeys()  } ?: emptySet()

    // Last modification time of the item's file in seconds, or null if unknown
    fun timestamp(key: String): Long? {
        val lastModified = folder.item(key).lastModified()
        // File.lastModified returns 0 for a missing file, so 0 is mapped to null.
        return if (lastModified == 0L) null else lastModified / 1000
    }

    @Throws(IOException::class)
    fun get(key: String): String = folder.item(key).readText()

    fun put(key: String, value: String, timestamp: Long) {
        folder.item(key).writeText(value)
        // Seconds are multiplied into milliseconds here, and timestamp divides back, so a stamp of
        // 5 reads back as 5.
        folder.item(key).setLastModified(timestamp * 1000)
    }
}
