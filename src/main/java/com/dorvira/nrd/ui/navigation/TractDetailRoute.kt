/*
 * Names the tract details destination: invoking it yields the route pattern
 * "TRACT_DETAILS/{TRACT_ID}", whose TRACT_ID argument the destination's view model reads from its
 * SavedStateHandle; createTractDetailsRoute fills it in.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.dorvira.nrd.R

object TractDetailRoute : Route {
    const val TRACT_ID = "TRACT_ID"
    override val nameResourceId = R.string.route_tract_details
    override operator fun invoke() = "TRACT_DETAILS/{TRACT_ID}"
    override val arguments = listOf(navArgument(TRACT_ID) { type = NavType.StringType })
    fun createTractDetailsRoute(id: String) = "TRACT_DETAILS/$id"
}
