/*
 * Reply to addTractInspection, carrying a message, a status number and the new record.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.Serializable

@Serializable
data class AddInspectionResponse(
    val message: String,
    val data: AddInspectionData,
    val status: Int,
)
