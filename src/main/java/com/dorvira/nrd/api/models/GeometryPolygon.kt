/*
 * Serializable polygon geometry tagged Polygon, holding coordinates nested three lists deep,
 * innermost of doubles.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.Serializable

@Serializable
data class GeometryPolygon(val coordinates: List<List<List<Double>>>) : Geometry(GeoType.Polygon)
