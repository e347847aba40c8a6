/*
 * Holds one chemigation record decoded by kotlinx.serialization, mapping JSON keys such as "_id"
 * and "Permit_No" onto Kotlin properties.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under a default Json configuration every key must be present in
 * the input; only "_id" must also be non-null.
 */
@Serializable
data class Chemigation(
    @SerialName("_id")
    var id: String,
    @SerialName("_nrd")
    var nrd: String?,
    @SerialName("Active")
    var active: Boolean?,
    @SerialName("Entities")
    var entities: List<Entity>?,
    @SerialName("geometry")
    var geometry: GeometryPoint?,
    @SerialName("Name")
    var name: String?,
    @SerialName("Permit_No")
    var permitNo: String?,
    @SerialName("Permits")
    var permits: List<Permit>?,
    @SerialName("samples")
    var samples: List<Sample>?,
    @SerialName("Scheduled_Inspection_Year")
    var scheduledInspectionYear: Int?,
    @SerialName("Wells")
    var wells: List<String>?
)
