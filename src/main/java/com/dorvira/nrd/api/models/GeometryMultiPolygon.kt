/*
 * Serializable multipolygon geometry with coordinates nested four lists deep, tagged MultiPolygon
 * via Geometry.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.Serializable

@Serializable
data class GeometryMultiPolygon(
    val coordinates: List<List<List<List<Double>>>>,
) : Geometry(GeoType.MultiPolygon)
