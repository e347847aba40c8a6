/*
 * Lists the geometry kinds that a Geometry's type can hold.
 */
package com.dorvira.nrd.api.models

enum class GeoType {
    Point,
    Polygon,
    MultiPolygon
}
