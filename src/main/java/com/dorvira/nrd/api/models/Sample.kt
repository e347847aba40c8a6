/*
 * Holds one sample record that kotlinx.serialization converts to and from serialized form, reading
 * its id from the "_id" key.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except id accepts a null value.
 */
@Serializable
data class Sample(
    @SerialName("_id") var id: String,
    var date: String?,
    var dateMailed: String?,
    var dateReceived: String?,
    var inspector: String?,
    var location: String?,
    var nitrate: Double?,
    var noNitrate: Boolean?,
)
