/*
 * Carries one read entry as a serializable request body, with each property written under the
 * underscore-separated key named in its SerialName.
 */
package com.dorvira.nrd.api.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so all seven keys must be present when decoding, and date and reading
 * stay unparsed strings.
 */
@Serializable
data class AddReadRequest(
    @SerialName("Begin_Read")
    val beginRead: Boolean,

    @SerialName("Created_By")
    val createdBy: String,

    @SerialName("Date")
    val date: String,

    @SerialName("Note")
    val note: String,

    @SerialName("Primary_Read")
    val primaryRead: Boolean,

    @SerialName("Reading")
    val reading: String,

    @SerialName("Water_Year")
    val waterYear: Int
)
