/*
 * Defines the serializable body of an add-level request, mapping each Kotlin property to its JSON
 * key through SerialName.
 */
package com.dorvira.nrd.api.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding JSON that lacks any key throws. The date is a plain
 * String, so no date format is checked.
 */
@Serializable
data class AddLevelRequest(
    @SerialName("Test_Date") val testDate: String,
    @SerialName("Field_Staff") val fieldStaff: String,
    @SerialName("Measurement") val measurement: Double,
    @SerialName("Cut") val cut: Double,
    @SerialName("Hold") val hold: Double,
    @SerialName("MP") val mp: Double,
    @SerialName("WL_Method") val wlMethod: String,
    @SerialName("WL_Source") val wlSource: String,
    @SerialName("Level_Type") val levelType: String,
    @SerialName("No_Measurement") val noMeasurement: Boolean,
    @SerialName("Is_Dry") val isDry: Boolean,
    @SerialName("Note") val note: String
)
