/*
 * Pairs a tract id with an inspection request, serialized together as one object.
 */
package com.dorvira.nrd.api.models

import com.dorvira.nrd.api.models.requests.AddInspectionRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Not a data class, so equality compares identity rather than field values.
 */
@Serializable
class CropInspectionDraft(
    @SerialName("tractId") val tractId: String,
    @SerialName("cropInspection") val cropInspection: AddInspectionRequest
)
