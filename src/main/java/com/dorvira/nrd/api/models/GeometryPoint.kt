/*
 * Serializable point geometry holding a single coordinate list, tagged Point via Geometry.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.Serializable

@Serializable
class GeometryPoint(
    val coordinates: List<Double>,
) : Geometry(GeoType.Point)
