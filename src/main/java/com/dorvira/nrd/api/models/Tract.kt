/*
 * Decodes one tract record from JSON through kotlinx.serialization, where each @SerialName maps a
 * source key such as "_id" or "Cert_ID" onto a Kotlin property, and nested Entity and GeometryDTO
 * values are decoded with their own serializers.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only nrd has a default, so under default Json settings it alone may be missing from the input;
 * the other keys must appear, though every field except id may be null.
 */
@Serializable
data class Tract(
    @SerialName("_id") val id: String,
    @SerialName("_nrd") val nrd: String? = null,
    @SerialName("Cert_ID") val certId: String?,
    @SerialName("Category") val category: String?,
    @SerialName("Water_Sources") val waterSources: String?,
    @SerialName("Active") val active: Boolean?,
    @SerialName("GWMA") val gwma: String?,
    @SerialName("Alias") val alias: String?,
    @SerialName("Entities")val entities: List<Entity>?,
    @SerialName("geometry") val geometry: GeometryDTO?,
    @SerialName("Wells")val wells: List<String>?,
    @SerialName("Flowmeters") val flowmeters: List<String>?,
    @SerialName("Acres") val acres: Double?,
    @SerialName("Note") val note: String?,
    @SerialName("Cert_Type") val certType: String?
)
