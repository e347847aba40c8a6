/*
 * Serializable geometry outside the Geometry hierarchy: a plain type string and one flat list of
 * coordinate doubles.
 */
package com.dorvira.nrd.api.models

import kotlinx.serialization.Serializable

@Serializable
data class MeterGeometry(val type: String, val coordinates: List<Double>) {
}
