/*
 * Stand-in for the Mapbox Maps SDK's compose annotation groups (not the real library). Drawn
 * inside the stand-in MapboxMap's column, with no map: a PointAnnotationGroup shows each point as
 * a tappable icon (its bitmap, scaled by its icon size), a PolygonAnnotationGroup each polygon as a
 * tappable square in its fill colour and opacity. A tap hands onClick the annotation built from the
 * item's options. Each item is tagged "point:" or "polygon:" followed by its JSON data, e.g.
 * point:{"id":"42"}, so that tests can find it.
 */
package com.mapbox.maps.extension.compose.annotation.generated

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions

@Composable
fun PointAnnotationGroup(
    annotations: List<PointAnnotationOptions>,
    annotationConfig: AnnotationConfig? = null,
    onClick: (PointAnnotation) -> Boolean = { false },
) {
    for (options in annotations) {
        val annotation = PointAnnotation(options.point, options.textColor, options.data)
        Box(
            Modifier
                .testTag("point:" + options.data)
                .clickable { onClick(annotation) }
                .padding(4.dp)
        ) {
            options.iconImage?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size((24 * (options.iconSize ?: 1.0)).dp)
                )
            }
        }
    }
}

@Composable
fun PolygonAnnotationGroup(
    annotations: List<PolygonAnnotationOptions>,
    onClick: (PolygonAnnotation) -> Boolean = { false },
) {
    for (options in annotations) {
        val annotation = PolygonAnnotation(options.points, options.data)
        Box(
            Modifier
                .testTag("polygon:" + options.data)
                .clickable { onClick(annotation) }
                .padding(4.dp)
                .size(36.dp)
                .background(
                    Color(options.fillColor ?: android.graphics.Color.BLACK)
                        .copy(alpha = (options.fillOpacity ?: 1.0).toFloat())
                )
        )
    }
}
