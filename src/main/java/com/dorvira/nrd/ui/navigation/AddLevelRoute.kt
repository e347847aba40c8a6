/*
 * Names the add level destination: invoking it yields the route pattern "ADD_LEVEL/{WELL_ID}",
 * whose WELL_ID argument the destination's view model reads from its SavedStateHandle;
 * createAddLevelRoute fills it in.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.dorvira.nrd.R

object AddLevelRoute : Route {
    const val WELL_ID = "WELL_ID"
    override val nameResourceId = R.string.route_add_level
    override operator fun invoke() = "ADD_LEVEL/{WELL_ID}"
    override val arguments = listOf(navArgument(WELL_ID) { type = NavType.StringType })
    fun createAddLevelRoute(wellId: String) = "ADD_LEVEL/$wellId"
}
