/*
 * Serializes a point geometry as the GeometryDTO subtype tagged "Point".
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("Point")
@Serializable
data class PointGeometryDTO(override val coordinates: List<Double>) : GeometryDTO()
