/*
 * Converts a well record between JSON and a Kotlin object using kotlinx.serialization, mapping
 * keys such as "_id" and "Reg_No" to camel-case properties.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is non-nullable, so the other fields accept JSON null. geometry has no SerialName and
 * keeps its own key, "geometry".
 */
@Serializable
data class Well(
    @SerialName("_id") var id: String,
    @SerialName("NRD_ID") var nrdId: String?,
    @SerialName("Reg_No") var regNo: String?,
    @SerialName("Active") var active: Boolean?,
    @SerialName("Mon_Active") var monActive: Boolean?,
    @SerialName("Well_Type") var wellType: String?,
    @SerialName("Static_Water_Level") var staticWaterLevel: Double?,
    var geometry: GeometryPoint?,
    @SerialName("_nrd") var nrd: String?,
    @SerialName("GWMA") var gwma: String?,
    @SerialName("Site_Name") var siteName: String?,
    @SerialName("Note") var note: String?,
    @SerialName("Entities") var entities: List<Entity>?,
    @SerialName("Can_Sample") var canSample: Boolean?,
    @SerialName("MP") var mp: Double?,
)
