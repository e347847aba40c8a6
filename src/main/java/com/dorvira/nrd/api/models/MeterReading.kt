/*
 * Holds one meter reading record that kotlinx.serialization maps to and from JSON using the
 * external key names.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, "_id" must be present and non-null, the keys without defaults must
 * appear even when null, and the defaulted keys may be omitted and decode as null.
 */
@Serializable
data class MeterReading(
    @SerialName("_id") val id: String,
    @SerialName("Date") val date: String?,
    @SerialName("Man_Calc") val manCalc: Boolean? = null,
    @SerialName("Primary_Read") val primaryRead: Boolean?,
    @SerialName("Reading") val reading: Double?,
    @SerialName("Use_ai") val useAi: Double?,
    @SerialName("Water_Year") val waterYear: Int?,
    @SerialName("Created_By") val createdBy: String? = null,
    @SerialName("Begin_Read") val beginRead: Boolean? = null,
    @SerialName("Permanent") val permanent: Boolean? = null,
    @SerialName("Sealed") val isSealed: Boolean? = null,
    @SerialName("Use_Note") val useNote: String? = null
)
