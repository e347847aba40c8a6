/*
 * Pairs a well id with a pending level request, serialized under the key addLevel, not levelDraft.
 */
package com.dorvira.nrd.api.models

import com.dorvira.nrd.api.models.requests.AddLevelRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class WellLevelDraft (val wellId: String,
                      @SerialName("addLevel")
                      val levelDraft: AddLevelRequest
)
