/*
 * Serializable holder mapping the JSON key "_id" to id, the same shape as AddLevelData.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddReadData(
    @SerialName("_id")
    val id: String
)
