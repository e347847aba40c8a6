/*
 * Serializable inspection record holding the crop, irrigated acres split by method, yield with its
 * units, tillage practice, note and year; each property is written under the capitalized,
 * underscored key given in its SerialName.
 */
package com.dorvira.nrd.api.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddInspectionRequest (
    @SerialName("Crop_Planted")
    val cropPlanted: String,
    @SerialName("Flood_Acres")
    val floodAcres: Double,
    @SerialName("Sprinkler_Acres")
    val sprinklerAcres: Double,
    @SerialName("Other_Irr_Acres")
    val otherIrrAcres: Double,
    @SerialName("Note")
    val note: String,
    @SerialName("Crop_Yield")
    val cropYield: Double,
    @SerialName("Crop_Yield_Units")
    val cropYieldUnits: String,
    @SerialName("Tillage_Practice")
    val tillagePractice: String,
    @SerialName("Year")
    val year: Int,
)
