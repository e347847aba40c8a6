/*
 * Serializable pairing of a message string with a nested AddLevelData object carrying the "_id".
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.Serializable

@Serializable
data class AddLevelResponse(
    val message: String,
    val data: AddLevelData
)
