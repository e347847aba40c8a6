/*
 * Stand-in for the Mapbox Maps SDK's CameraOptions (not the real library): a camera position whose
 * parts (center, zoom, pitch, bearing) may each be left unset, made with CameraOptions.Builder.
 */
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraOptions private constructor(
    val center: Point?,
    val zoom: Double?,
    val pitch: Double?,
    val bearing: Double?,
) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var pitch: Double? = null
        private var bearing: Double? = null

        fun center(center: Point?): Builder = apply { this.center = center }
        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }
        fun pitch(pitch: Double?): Builder = apply { this.pitch = pitch }
        fun bearing(bearing: Double?): Builder = apply { this.bearing = bearing }
        fun build(): CameraOptions = CameraOptions(center, zoom, pitch, bearing)
    }
}
