/*
 * Serializable response that pairs a message string with its AddReadData payload.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.Serializable

@Serializable
data class AddReadResponse(
    val message: String,
    val data: AddReadData
)
