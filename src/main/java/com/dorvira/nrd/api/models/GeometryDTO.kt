/*
 * The serializable base of a tract's geometry: the JSON "type" field ("Point" or "MultiPolygon")
 * picks the subclass, and each subclass keeps its own shape of coordinates.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.Serializable

@Serializable
sealed class GeometryDTO {
    abstract val coordinates: List<Any?>
}
