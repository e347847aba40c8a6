/*
 * Stand-in for the Mapbox Maps SDK's camera-changed event and camera state (not the real library):
 * the center and zoom the camera has after a change.
 */
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraState(val center: Point, val zoom: Double)

class CameraChanged(val cameraState: CameraState)
