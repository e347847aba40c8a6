/*
 * Maps keys to sanitized ".storage" file names and back, checks item age, and gives reified get
 * shortcuts.
 */
@file:JvmName("DiskObjectStoreKt")

package com.dorvira.nrd.data.store

import java.io.File

fun Collection<String>.toStorageKeys() = filter { it.endsWith(".storage") }.map { it.replace(".storage", "") }.toSet()

fun String.dotStorage() = this + ".storage"
fun String.dotDate() =  this + ".date"

/**
 * An unknown age counts as old. An age of 120 with seconds 60 gives true, and a missing file also
 * gives true.
 */
fun DiskObjectStore.Item.olderThan(seconds: Long) = age() ?.let{ it > seconds} ?: true

fun File.item(key: String): File {
    val filenameDisallowed = Regex("[^a-zA-Z0-9.-]")
    val filename: String = key.replace(filenameDisallowed,"_").dotStorage()
    return File(this, filename)
}
inline fun <reified T: Any> DiskObjectStore.Item.get(): T? = get(T::class)
inline fun <reified T : Any> DiskObjectStore.Item.getList(): List<T>? = getList(T::class)
