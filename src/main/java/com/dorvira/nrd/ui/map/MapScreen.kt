/*
 * Draws a Mapbox map of tracts, flow meters, wells and chemigation systems from MapScreenViewModel
 * state, with a filter button and a checkbox dialog that choose which of these layers appear.
 * MapScreen collects uiState and turns tracts into polygon annotations. It turns the other three
 * kinds into one clustered point-annotation group, each annotation carrying its id as a
 * Gson-serialized MapPointIdPayload. The filter button toggles showMapFilterDialog through the
 * view model, and while that flag is true MapFilterDialog is shown. Each checkbox change goes
 * straight to addFilter or removeFilter, so the map redraws before OK is pressed.
 */
package com.dorvira.nrd.ui.map

import android.Manifest
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.gson.Gson
import com.dorvira.nrd.R
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.MapEvents
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.annotation.generated.PointAnnotationGroup
import com.mapbox.maps.extension.compose.annotation.generated.PolygonAnnotationGroup
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions
import com.mapbox.maps.plugin.annotation.ClusterOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions

private const val TAG = "MapScreen"
/**
 * Takes no parameters and gets its view model from Hilt, so it must be hosted where hiltViewModel
 * can resolve MapScreenViewModel.
 */
@Composable
fun MapScreen(

) {

    val model: MapScreenViewModel = hiltViewModel()
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and every
    // uiState.value read below sees the latest collected state and recomposes when it changes.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // When the state has no cameraOptions, zoom falls back to 9.0 and the center to a fixed point;
    // Point.fromLngLat takes longitude first, so -103.6 is the longitude and 41.8 the latitude.
    val currentZoom = uiState.value.cameraOptions?.zoom ?: 9.0
    val currentCenter = uiState.value.cameraOptions?.center ?: Point.fromLngLat(-103.6, 41.8)

    val cameraOptions = CameraOptions.Builder()
        .zoom(currentZoom)
        .center(currentCenter)
        .build()

    // Asks for coarse and fine location together; allPermissionsGranted is true only when both are
    // granted.
    val multiplePermissionsState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )

    // Overwritten with the live zoom level on every camera change event from the map below.
    var currentMapZoom by remember { mutableDoubleStateOf(0.0) }

    // Create and remember the bitmap with a context-aware remember key
    val flowMeterHasCurrentReadMarker = remember(context) {
        // The !! throws if the drawable cannot be loaded; keying remember on context decodes each
        // bitmap once per context instead of on every recomposition.
        AppCompatResources.getDrawable(
            context,
            R.drawable.icon_flow_meter_green_c
        )!!.toBitmap()
    }

    val flowMeterHasOldReadMarker = remember(context) {
        AppCompatResources.getDrawable(context, R.drawable.icon_flow_meter_red_c)!!.toBitmap()
    }

    val flowMeterUnknownReadMarker = remember(context) {
        AppCompatResources.getDrawable(context, R.drawable.icon_flow_meter_white_c)!!.toBitmap()
    }

    // The well bitmaps are picked per point further down by matching the well's wellType string.
    val wellMonitoringMarker = remember(context) {
        AppCompatResources.getDrawable(context, R.drawable.icon_monitoring_well_c)!!.toBitmap()
    }

    val wellMunicipalMarker = remember(context) {
        AppCompatResources.getDrawable(context, R.drawable.icon_municipal_well_c)!!.toBitmap()
    }

    val wellCommercialMarker = remember(context) {
        AppCompatResources.getDrawable(context, R.drawable.icon_municipal_well_c)!!.toBitmap()
    }

    val wellStandardMarker = remember(context) {
        AppCompatResources.getDrawable(context, R.drawable.icon_irrigation_well_c)!!.toBitmap()
    }

    val chemigationMarker = remember(context) {
        AppCompatResources.getDrawable(context, R.drawable.icon_chemigation_c)!!.toBitmap()
    }

    // Gathers the options from all three point layers so they share one PointAnnotationGroup and
    // therefore one clustering source; each layer block reassigns it to a new list built with
    // plus.
    var allPointGroup = remember { mutableListOf<PointAnnotationOptions>() }

    // Holds the id of the last tapped tract polygon; it is empty until a tract is tapped, and also
    // when the tapped polygon's payload parses to null.
    val clickedTract = remember{ mutableStateOf("")}

    // Runs when MapScreen enters composition and again when the permissions are granted at the
    // prompt: with both permissions it starts location updates, otherwise it shows the system
    // permission prompt.
    LaunchedEffect(multiplePermissionsState.allPermissionsGranted) {
        if (multiplePermissionsState.allPermissionsGranted) {
            model.requestLocationUpdates()
        } else {
            multiplePermissionsState.launchMultiplePermissionRequest()
        }
    }

    Box(modifier = Modifier) {

        // The initializer runs only when the viewport state is first remembered, so later
        // cameraOptions changes in uiState do not move the camera through this block.
        val viewportState = rememberMapViewportState {
            setCameraOptions {
                zoom(uiState.value.cameraOptions?.zoom ?: 9.0)
                center(uiState.value.cameraOptions?.center ?: Point.fromLngLat(-103.6, 41.8))
            }
        }

        MapboxMap(
            modifier = Modifier.fillMaxSize(),
            mapEvents = MapEvents(
                onMapLoaded = {},
                onMapIdle = {},
                onMapLoadingError = {},
                onStyleLoaded = {},
                onSourceDataLoaded = {},
                onCameraChanged = {
                    currentMapZoom = it.cameraState.zoom
                }
            ),
            mapViewportState = viewportState,
            scaleBar = {}
        ) {

            //Tracts on map
            if (uiState.value.tractMapPoints.isNotEmpty() && uiState.value.mapFilters.contains(MapFilter.TRACT)) {
                // Each tractMapPoints entry maps an id to its polygons' points; the id is stored as
                // JSON annotation data of each polygon so the click handler can read it back.
                val tractMapPointOptions = uiState.value.tractMapPoints.flatMap { (id, polygons) ->
                    polygons.map { polygon ->
                        PolygonAnnotationOptions()
                            .withPoints(polygon)
                            .withFillColor(Color.Magenta.toArgb())
                            .withFillOpacity(0.40)
                            .withData(Gson().toJsonTree(MapPointIdPayload(id = id)))
                    }
                }

                // onClick parses the annotation data back into MapPointIdPayload, and returning
                // true marks the click as handled.
                PolygonAnnotationGroup(
                    annotations = tractMapPointOptions,
                    onClick = {
                        clickedTract.value =
                            Gson().fromJson(it.getData(), MapPointIdPayload::class.java)?.id ?: ""
                        true
                    }
                )

                // Keyed on the clicked id, this runs when the tract layer enters composition and
                // again whenever a different tract id is stored, hiding the filter dialog once a
                // tract was tapped and opening the tapped tract's details; tapping the same tract
                // twice does not re-run it.
                LaunchedEffect(clickedTract.value) {
                    if (clickedTract.value.isNotEmpty()) model.setShowFilterDialog(false)
                    showClickedTractDetails(model, uiState, clickedTract)
                }
            }



            //Flow meters in map
            if (uiState.value.flowmeterMapPoints.isNotEmpty() && uiState.value.mapFilters.contains(MapFilter.FLOWMETER)) {
                // For each point the flow meter is found by linear search on id: color "Red" gives
                // the old-read icon, "Green" the current-read icon, and any other value, or no
                // matching meter, gives the unknown-read icon.
                val flowMeterMapPointOptions = uiState.value.flowmeterMapPoints.map {
                    PointAnnotationOptions()
                        .withPoint(it.value)
                        .withIconImage(
                            when (uiState.value.flowMeters.firstOrNull { e -> e.id == it.key }?.color) {
                                "Red" -> flowMeterHasOldReadMarker
                                "Green" -> flowMeterHasCurrentReadMarker
                                else -> flowMeterUnknownReadMarker
                            }
                        )
                        .withIconSize(1.5)
                        .withData(Gson().toJsonTree(MapPointIdPayload(it.key)))
                        .withTextColor("Flowmeter")
                }
                // Adds this layer's options to the shared point list used by the single
                // PointAnnotationGroup below.
                allPointGroup = allPointGroup.plus(flowMeterMapPointOptions).toMutableList()

            }

            //Wells on the map
            if (uiState.value.wellMapPoints.isNotEmpty() && uiState.value.mapFilters.contains(MapFilter.WELL)) {
                // wellType is compared as an exact string, so any other spelling, a null type, or
                // a point with no matching well gets the standard marker.
                val wellMapPointOptions = uiState.value.wellMapPoints.map {
                    PointAnnotationOptions()
                        .withPoint(it.value)
                        .withIconImage(
                            when (uiState.value.wells.firstOrNull { e -> e.id == it.key }?.wellType) {
                                "Monitoring (Quality)" -> wellMonitoringMarker
                                "Municipal" -> wellMunicipalMarker
                                "Commercial/Industrial" -> wellCommercialMarker
                                else -> wellStandardMarker
                            }
                        )
                        .withIconSize(1.5)
                        .withData(Gson().toJsonTree(MapPointIdPayload(it.key)))
                        .withTextColor("Well")
                }
                allPointGroup = allPointGroup.plus(wellMapPointOptions).toMutableList()

            }

            //Chemigation systems on map
            if (uiState.value.chemigationMapPoints.isNotEmpty() && uiState.value.mapFilters.contains(MapFilter.CHEMIGATION)) {
                // Every chemigation point gets the same icon; only its id in the data payload
                // tells them apart.
                val chemigationMapPointOptions = uiState.value.chemigationMapPoints.map {
                    PointAnnotationOptions()
                        .withPoint(it.value)
                        .withIconImage(chemigationMarker)
                        .withIconSize(1.5)
                        .withData(Gson().toJsonTree(MapPointIdPayload(it.key)))
                        .withTextColor("Chemigation")
                }
                allPointGroup = allPointGroup.plus(chemigationMapPointOptions).toMutableList()
            }

            // The group is composed only when at least one of the three point layers added
            // options.
            if(allPointGroup.isNotEmpty()){
                // Nearby points merge into circles of radius 15.0, and with a single color level
                // starting at 0 every cluster is drawn blue; a tap on a point goes to
                // annotationClickHandler, which opens a well's or flowmeter's details.
                PointAnnotationGroup(
                    annotations = allPointGroup,
                    onClick = annotationClickHandler(uiState, model),
                    annotationConfig = AnnotationConfig(
                        annotationSourceOptions = AnnotationSourceOptions(
                            clusterOptions = ClusterOptions(
                                circleRadius = 15.0,
                                colorLevels = listOf(
                                    Pair(0, Color.Blue.toArgb()),
                                )
                            )
                        )
                    )
                )
            }

        }

        // Overlay aligned to the top end of the outer Box, so the filter button draws above the
        // map.
        Box(
            Modifier
                .align(
                    Alignment
                        .TopEnd
                )
                .padding(16.dp)

        ) {
            // Flips the dialog flag through the view model rather than local state, so the
            // dialog's visibility survives as long as the view model does.
            IconButton(
                onClick = {
                    model.setShowFilterDialog(!uiState.value.showMapFilterDialog)
                },
                modifier = Modifier
                    .align(Alignment.Center),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.White
                ),
                content = { Icon(Icons.Default.FilterAlt, contentDescription = null) }
            )


        }

        // OK and Cancel both only close the dialog; filter changes were already applied through
        // onCheckChanged and are not undone by Cancel.
        if (uiState.value.showMapFilterDialog) {
            MapFilterDialog(
                activeFilters = uiState.value.mapFilters,
                onConfirm = { model.setShowFilterDialog(false) },
                onDismiss = {
                    model.setShowFilterDialog(false)
                },
                onCheckChanged = { mapFilter, isChecked ->
                    if (isChecked) {
                        model.addFilter(mapFilter)
                    } else {
                        model.removeFilter(mapFilter)
                    }
                }
            )
        }

    }
}

/**
 * Shows one checkbox per filter type plus Cancel and OK. Each box's checked state is read from
 * activeFilters, so it flips only after the caller passes an updated list. selected keeps a local
 * copy of the choices that is handed to onConfirm.
 */
@Composable
fun MapFilterDialog(
    activeFilters: List<MapFilter>,
    onConfirm: (newFilters: List<MapFilter>) -> Unit,
    onDismiss: () -> Unit,
    onCheckChanged: (filter: MapFilter, checkedState: Boolean) -> Unit
) {


    // Fixed display order of the checkboxes; each row is labelled with the enum constant's name.
    val filterTypes = listOf(
        MapFilter.FLOWMETER,
        MapFilter.WELL,
        MapFilter.CHEMIGATION,
        MapFilter.TRACT
    )

    // remember has no key, so selected is seeded from activeFilters on the first composition only
    // and is not reset when activeFilters later changes.
    val selected = remember { mutableStateOf(activeFilters) }

    Dialog(
        onDismissRequest = { onDismiss() }
    ) {
        Card(
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            )
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                filterTypes.forEach { filter ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = activeFilters.contains(filter),
                            onCheckedChange = { isChecked ->
                                selected.value = if (isChecked) {
                                    // List plus appends even if the filter is already present, and
                                    // minus removes only the first match; for example [WELL] minus
                                    // WELL gives an empty list.
                                    selected.value + filter
                                } else {
                                    selected.value - filter
                                }
                                onCheckChanged(filter, isChecked)
                            }
                        )
                        Text(text = filter.name)
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel only calls onDismiss; selected is discarded with the dialog.
                    TextButton(onClick = onDismiss) {
                        Text(text = "Cancel")
                    }
                    // Passes the locally accumulated selection to onConfirm.
                    TextButton(onClick = { onConfirm(selected.value) }) {
                        Text(text = "OK")
                    }
                }
            }
        }
    }
}
