/*
 * Serializable chemical record whose properties map to capitalized JSON keys and an
 * underscore-prefixed id.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be non-null; amount, description, type and unit may be null.
 */
@Serializable
data class Chemical(
    @SerialName("_id") val id: String,
    @SerialName("Amount") val amount: Double?,
    @SerialName("Description") val description: String?,
    @SerialName("Type") val type: String?,
    @SerialName("Unit") val unit: String?
)
