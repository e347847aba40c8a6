/*
 * Stores serialized objects as one file per key inside a folder. An Item ties a key to the store:
 * it converts values with the Serializer and reads or writes them through DiskStorage. Read
 * failures come back as null instead of exceptions.
 */
package com.dorvira.nrd.data.store

import java.io.File
import java.util.Date
import kotlin.reflect.KClass

class DiskObjectStore(folder: File) {

    private val serializer: Serializer = Serializer()
    private val diskStorage: DiskStorage = DiskStorage(folder)

    class Item(private val key: String , private val store : DiskObjectStore){
        // Returns null when the file is missing or unreadable, because getRaw swallows the error.
        fun <T : Any> get(type: KClass<T>): T?{
            return getRaw()?.let { raw -> store.serializer.toType(raw, type)}
        }

        fun <T : Any> getList(type: KClass<T>): List<T>?{
            return getRaw()?.let { raw -> store.serializer.toTypeList(raw, type)}
        }

        fun <T : Any> put(value: T): T{
            putRaw(store.serializer.fromType(value))

            return value
        }

        fun <T : Any> has(value: T) = getRaw().equals(store.serializer.fromType(value), ignoreCase = false)

        fun remove() { store.diskStorage.remove(key) }

        fun age() : Long? {
            return try {
                store.diskStorage.timestamp(key)?.let { timestamp -> store.now - timestamp }
            }catch (t: Throwable) { null }
        }

        private fun getRaw(): String? {
            return try {
                store.diskStorage.get(key)
            } catch (t: Throwable) { null}
        }

        private fun putRaw(string: String){
            store.diskStorage.put(key, string, store.now)
        }
    }

    /**
     * Epoch seconds, read anew each time, so every write stamp and every age use the current time.
     */
    private val now get() = (Date().time / 1000)

    fun item(key: String):Item = Item(key, this)

    /**
     * Keys are rebuilt from file names, so they come back in sanitized form; for example, "a/b" is
     * returned as "a_b".
     */
    fun allItems() = diskStorage.keys().map { item(it) }.toSet()

    fun clearAll() { allItems().forEach { it.remove() } }

    // Removes the item stored under the given key and returns its stored (sanitized) key, or null
    // if there is none
    fun delete(key: String): String? {
        val storedKey = File("").item(key).name.removeSuffix(".storage")
        return diskStorage.keys().firstOrNull { it == storedKey }?.also { diskStorage.remove(it) }
    }
}
