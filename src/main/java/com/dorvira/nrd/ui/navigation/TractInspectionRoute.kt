/*
 * Names the tract inspection destination: invoking it yields the route pattern
 * "TRACT_INSPECTION/{TRACT_ID}", whose TRACT_ID argument the destination's view model reads from
 * its SavedStateHandle; createTractInspectionRoute fills it in.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.dorvira.nrd.R

object TractInspectionRoute : Route {
    const val TRACT_ID = "TRACT_ID"
    override val nameResourceId = R.string.route_tract_inspection
    override operator fun invoke() = "TRACT_INSPECTION/{TRACT_ID}"
    override val arguments = listOf(navArgument(TRACT_ID) { type = NavType.StringType })
    fun createTractInspectionRoute(tractId: String) = "TRACT_INSPECTION/$tractId"
}
