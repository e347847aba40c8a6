/*
 * Stand-in for the Mapbox Maps SDK's compose viewport state (not the real library): holds the
 * camera state of one MapboxMap; setCameraOptions moves it, keeping the parts the options leave
 * unset. It starts at zoom 0 over longitude 0, latitude 0.
 */
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState

class MapViewportState {
    var cameraState: CameraState by mutableStateOf(CameraState(Point.fromLngLat(0.0, 0.0), 0.0))
        private set

    fun setCameraOptions(block: CameraOptions.Builder.() -> Unit) {
        val options = CameraOptions.Builder().apply(block).build()
        cameraState = CameraState(
            options.center ?: cameraState.center,
            options.zoom ?: cameraState.zoom
        )
    }
}

@Composable
fun rememberMapViewportState(init: MapViewportState.() -> Unit = {}): MapViewportState =
    remember { MapViewportState().apply(init) }
