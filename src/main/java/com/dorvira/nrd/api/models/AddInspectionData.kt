/*
 * Holds the id of a newly added inspection, serialized as _id.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddInspectionData(
    @SerialName("_id")
    val id: String,
)
