/*
 * Serializable holder whose id property is read from and written to the JSON key "_id".
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddLevelData(
    @SerialName("_id")
    val id: String
)
