/*
 * Maps each kind of locally stored app data to a fixed subfolder of the app's internal files
 * directory, and creates timestamped temporary JPEG files in the external cache directory. The
 * folder functions only build paths and never create the directory, so callers must create it
 * before writing into it.
 */
package com.dorvira.nrd.utils.extensions

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * [Context] related extensions
 *
 */

fun Context.flowMeterCacheDir(): File {
    return filesDir.resolve("flowMeter")
}

/**
 * Get user directory in files folder
 *
 */
fun Context.userCacheDir(): File {
    return filesDir.resolve("user")
}

fun Context.userReadingDir(): File {
    return filesDir.resolve("userReadings")
}

fun Context.userPicturesDir(): File {
    return filesDir.resolve("pictures")
}

fun Context.userLevelPicturesDir(): File {
    return filesDir.resolve("levelPictures")
}

fun Context.wellCacheDir(): File {
    return filesDir.resolve("wells")
}

fun Context.wellLevelDir(): File {
    return filesDir.resolve("levels")
}

fun Context.tractCacheDir(): File {
    return filesDir.resolve("tracts")
}

fun Context.tractInspectionDir(): File {
    return filesDir.resolve("inspections")
}

fun Context.chemigationCacheDir(): File {
    return filesDir.resolve("chemigations")
}

/**
 * Create a temporary JPEG file in the external cache directory
 *
 */
fun Context.createImageFile(): File {
    // Create an image file name
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    // createTempFile inserts a random part between prefix and suffix, so two calls in the same
    // second still get distinct names; externalCacheDir is null when external storage is
    // unavailable, and then the default temporary directory is used.
    return File.createTempFile(
        "JPEG_${timeStamp}_", /* prefix */
        ".jpg", /* suffix */
        externalCacheDir  /* directory */
    )
}
