/*
 * Stand-in for the Mapbox Maps SDK's annotation configuration (not the real library): the source
 * options of an annotation group, with its clustering options. The stand-in draws no map, so it
 * keeps these settings but clusters nothing.
 */
package com.mapbox.maps.plugin.annotation

class AnnotationConfig(val annotationSourceOptions: AnnotationSourceOptions?)

class AnnotationSourceOptions(val clusterOptions: ClusterOptions?)

class ClusterOptions(val circleRadius: Double, val colorLevels: List<Pair<Int, Int>>)
