/*
 * Stand-in for the Mapbox Maps SDK's PolygonAnnotation (not the real library): a tapped polygon
 * annotation as built from its options, with its rings and JSON data. Java getters, so Kotlin
 * callers may write both annotation.data and annotation.getData().
 */
package com.mapbox.maps.plugin.annotation.generated;

import androidx.annotation.Nullable;
import com.google.gson.JsonElement;
import com.mapbox.geojson.Point;
import java.util.List;

public class PolygonAnnotation {
  private final List<List<Point>> points;
  @Nullable private final JsonElement data;

  public PolygonAnnotation(List<List<Point>> points, @Nullable JsonElement data) {
    this.points = points;
    this.data = data;
  }

  public List<List<Point>> getPoints() {
    return points;
  }

  @Nullable
  public JsonElement getData() {
    return data;
  }
}
