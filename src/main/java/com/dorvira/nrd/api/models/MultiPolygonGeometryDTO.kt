/*
 * Carries MultiPolygon geometry as four nested lists: polygons, rings, positions, then coordinate
 * numbers.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MultiPolygon")
data class MultiPolygonGeometryDTO(
    override val coordinates: List<List<List<List<Double>>>>
): GeometryDTO()
