/*
 * Handles a click on a tract polygon by logging its data and storing the string "id" from its JSON
 * data in clickedTract.
 */
package com.dorvira.nrd.ui.map

import androidx.compose.runtime.MutableState
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import timber.log.Timber

internal class MapScreenTractClick(
	private val clickedTract: MutableState<String>,
) : Function1<PolygonAnnotation, Boolean> {
	override fun invoke(annotation: PolygonAnnotation): Boolean {
		Timber.tag("MapScreen").i("tract clicked, ${annotation.data}")
		// Retrieve tract ID from property
		val tractInfo = annotation.data?.asJsonObject
		if (tractInfo != null && tractInfo.has("id")) {
			clickedTract.value = tractInfo.get("id").asString
		}

		// Always false, so the click is never reported as consumed.
		return false
	}
}
