/*
 * Fills a CameraOptions builder from the screen state, using zoom 9.0 and a fixed point when the
 * state has no camera.
 */
package com.dorvira.nrd.ui.map

import androidx.compose.runtime.State
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions

internal class MapScreenCameraOptions(private val uiState: State<MapScreenState>) :
	Function1<CameraOptions.Builder, Unit> {
	override fun invoke(builder: CameraOptions.Builder) {
		val zoom = uiState.value.cameraOptions?.zoom ?: 9.0
		builder.zoom(zoom)
		val center = uiState.value.cameraOptions?.center ?: Point.fromLngLat(-103.6, 41.8)
		builder.center(center)
		// Pitch and bearing are always zero, which gives a flat, north-up view.
		builder.pitch(0.0)
		builder.bearing(0.0)
	}
}
