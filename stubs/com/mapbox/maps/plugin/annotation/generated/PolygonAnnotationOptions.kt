/*
 * Stand-in for the Mapbox Maps SDK's PolygonAnnotationOptions (not the real library): the rings,
 * fill colour, fill opacity and JSON data of one polygon annotation, set with the with… calls.
 */
package com.mapbox.maps.plugin.annotation.generated

import com.google.gson.JsonElement
import com.mapbox.geojson.Point

class PolygonAnnotationOptions {
    var points: List<List<Point>> = emptyList()
        private set
    var fillColor: Int? = null
        private set
    var fillOpacity: Double? = null
        private set
    var data: JsonElement? = null
        private set

    fun withPoints(points: List<List<Point>>): PolygonAnnotationOptions = apply { this.points = points }
    fun withFillColor(fillColor: Int): PolygonAnnotationOptions = apply { this.fillColor = fillColor }
    fun withFillOpacity(fillOpacity: Double): PolygonAnnotationOptions = apply { this.fillOpacity = fillOpacity }
    fun withData(data: JsonElement): PolygonAnnotationOptions = apply { this.data = data }
}
