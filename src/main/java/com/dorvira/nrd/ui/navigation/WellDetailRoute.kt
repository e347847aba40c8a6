/*
 * Names the well details destination: invoking it yields the route pattern
 * "WELL_DETAILS/{WELL_ID}", whose WELL_ID argument the destination's view model reads from its
 * SavedStateHandle; createWellDetailsRoute fills it in.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.dorvira.nrd.R

object WellDetailRoute : Route {
    const val WELL_ID = "WELL_ID"
    override val nameResourceId = R.string.route_well_details
    override operator fun invoke() = "WELL_DETAILS/{WELL_ID}"
    override val arguments = listOf(navArgument(WELL_ID) { type = NavType.StringType })
    fun createWellDetailsRoute(id: String) = "WELL_DETAILS/$id"
}
