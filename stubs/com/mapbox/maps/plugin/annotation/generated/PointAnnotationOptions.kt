/*
 * Stand-in for the Mapbox Maps SDK's PointAnnotationOptions (not the real library): the point, icon
 * bitmap, icon size, text colour and JSON data of one point annotation, set with the with… calls.
 */
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.google.gson.JsonElement
import com.mapbox.geojson.Point

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImage: Bitmap? = null
        private set
    var iconSize: Double? = null
        private set
    var textColor: String? = null
        private set
    var data: JsonElement? = null
        private set

    fun withPoint(point: Point): PointAnnotationOptions = apply { this.point = point }
    fun withIconImage(iconImage: Bitmap): PointAnnotationOptions = apply { this.iconImage = iconImage }
    fun withIconSize(iconSize: Double): PointAnnotationOptions = apply { this.iconSize = iconSize }
    fun withTextColor(textColor: String): PointAnnotationOptions = apply { this.textColor = textColor }
    fun withData(data: JsonElement): PointAnnotationOptions = apply { this.data = data }
}
