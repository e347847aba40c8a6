/*
 * Defines a kotlinx.serialization record of nullable text fields and one nullable flag, used to
 * encode and decode a single entry.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Date, Note, Res and Serial map to capitalized keys; other properties keep their own names as
 * keys. No property has a default, so by default decoding fails on a missing key.
 */
@Serializable
data class Telem (
    val id: String?,
    val createdBy: String?,
    @SerialName ("Date")
    val date: String?,
    val eventType: String?,
    val fieldTech: String?,
    val meterEyeSerial: String?,
    @SerialName("Note")
    val note: String?,
    @SerialName("Res")
    val res: Boolean?,
    val resBy: String?,
    val resDate: String?,
    val resNote: String?,
    @SerialName ("Serial")
    val serial: String?,
    val unitSerial: String?,
    val unitType: String?
)
