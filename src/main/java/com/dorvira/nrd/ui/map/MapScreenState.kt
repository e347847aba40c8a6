/*
 * Holds one immutable snapshot of the map screen: the loaded items, the filter settings, the
 * camera position and the points to draw. Every field defaults to empty, null or false, so a fresh
 * state draws nothing.
 */
package com.dorvira.nrd.ui.map

import com.dorvira.nrd.api.models.Chemigation
import com.dorvira.nrd.api.models.Flowmeter
import com.dorvira.nrd.api.models.Tract
import com.dorvira.nrd.api.models.Well
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions

/**
 * Each tract key maps to several point lists, while each other kind maps to a single point.
 */
data class MapScreenState(
    val flowMeters: List<Flowmeter> = emptyList(),
    val wells: List<Well> = emptyList(),
    val chemigations: List<Chemigation> = emptyList(),
    val tracts: List<Tract> = emptyList(),
    val mapFilters: List<MapFilter> = emptyList(),
    val showMapFilterDialog: Boolean = false,
    val cameraOptions: CameraOptions? = null,
    val tractMapPoints: Map<String, List<List<List<Point>>>> = emptyMap(),
    val flowmeterMapPoints: Map<String, Point> = emptyMap(),
    val wellMapPoints: Map<String, Point> = emptyMap(),
    val chemigationMapPoints: Map<String, Point> = emptyMap()
)
