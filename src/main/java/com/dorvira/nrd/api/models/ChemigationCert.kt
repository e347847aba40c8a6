package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a Chemigation Certificate entity.
 *
 * @property id Unique identifier for the chemigation certificate
 * @property applicator Chemigation applicator (nullable)
 * @property date Date of certification (nullable)
 * @property no Certification number (nullable)
 */
@Serializable
data class ChemigationCert(
    @SerialName("_id") val id: String,
    @SerialName("Applicator") val applicator: String?,
    @SerialName("Date") val date: String?,
    @SerialName("No") val no: String?
)
