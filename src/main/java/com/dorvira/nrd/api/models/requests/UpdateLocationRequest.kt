/*
 * Serializable body carrying a latitude and longitude pair under the serial names Latitude and
 * Longitude.
 */
package com.dorvira.nrd.api.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateLocationRequest (@SerialName("Latitude") val latitude: Double, @SerialName("Longitude") val longitude: Double)
