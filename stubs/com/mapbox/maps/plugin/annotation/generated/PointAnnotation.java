/*
 * Stand-in for the Mapbox Maps SDK's PointAnnotation (not the real library): a tapped point
 * annotation as built from its options, with its point, text colour and JSON data. Java getters,
 * so Kotlin callers may write both annotation.data and annotation.getData().
 */
package com.mapbox.maps.plugin.annotation.generated;

import androidx.annotation.Nullable;
import com.google.gson.JsonElement;
import com.mapbox.geojson.Point;

public class PointAnnotation {
  @Nullable private final Point point;
  @Nullable private final String textColorString;
  @Nullable private final JsonElement data;

  public PointAnnotation(
      @Nullable Point point, @Nullable String textColorString, @Nullable JsonElement data) {
    this.point = point;
    this.textColorString = textColorString;
    this.data = data;
  }

  @Nullable
  public Point getPoint() {
    return point;
  }

  @Nullable
  public String getTextColorString() {
    return textColorString;
  }

  @Nullable
  public JsonElement getData() {
    return data;
  }
}
