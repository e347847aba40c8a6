/*
 * Pairs a flow meter id with a reading request for serialization, writing the request under the
 * key addRead instead of readingDraft.
 */
package com.dorvira.nrd.api.models

import com.dorvira.nrd.api.models.requests.AddReadRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class  MeterReadingDraft (
    val flowMeterId: String,
    @SerialName ("addRead")
    val readingDraft: AddReadRequest,
)
