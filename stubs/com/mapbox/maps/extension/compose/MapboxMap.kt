/*
 * Stand-in for the Mapbox Maps SDK's compose MapboxMap (not the real library). It draws no map:
 * the content (the annotation groups) is laid out as a plain scrolling column of tappable items.
 * MapEvents: onStyleLoaded and onMapLoaded fire once when the map enters composition,
 * onCameraChanged fires with the viewport's camera state then and after each camera move, and
 * onMapIdle follows; onSourceDataLoaded and onMapLoadingError never fire, as there is no source to
 * load.
 */
package com.mapbox.maps.extension.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.mapbox.maps.CameraChanged
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState

class MapEvents(
    val onMapLoaded: (() -> Unit)? = null,
    val onMapIdle: (() -> Unit)? = null,
    val onMapLoadingError: (() -> Unit)? = null,
    val onStyleLoaded: (() -> Unit)? = null,
    val onSourceDataLoaded: (() -> Unit)? = null,
    val onCameraChanged: ((CameraChanged) -> Unit)? = null,
)

@Composable
fun MapboxMap(
    modifier: Modifier = Modifier,
    mapEvents: MapEvents? = null,
    mapViewportState: MapViewportState = rememberMapViewportState(),
    scaleBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val events by rememberUpdatedState(mapEvents)
    LaunchedEffect(Unit) {
        events?.onStyleLoaded?.invoke()
        events?.onMapLoaded?.invoke()
    }
    LaunchedEffect(mapViewportState.cameraState) {
        events?.onCameraChanged?.invoke(CameraChanged(mapViewportState.cameraState))
        events?.onMapIdle?.invoke()
    }
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        scaleBar()
        content()
    }
}
