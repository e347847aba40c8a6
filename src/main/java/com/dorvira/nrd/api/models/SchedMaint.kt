/*
 * Serializable record mapping the JSON keys Bill_To, Maint_Type and Water_Year to nullable Kotlin
 * properties.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each key must be present when decoding, though its value may be
 * JSON null.
 */
@Serializable
data class SchedMaint(
    @SerialName("Bill_To") val billTo: String?,
    @SerialName("Maint_Type") val maintType: String?,
    @SerialName("Water_Year") val waterYear: Int?
)
