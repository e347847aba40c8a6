/*
 * Names the add reading destination: invoking it yields the route pattern
 * "ADD_READ/{FLOWMETER_ID}", whose FLOWMETER_ID argument the destination's view model reads from
 * its SavedStateHandle; createAddReadRoute fills it in.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.dorvira.nrd.R

object AddReadRoute : Route {
    const val FLOWMETER_ID = "FLOWMETER_ID"
    override val nameResourceId = R.string.route_add_read
    override operator fun invoke() = "ADD_READ/{FLOWMETER_ID}"
    override val arguments = listOf(navArgument(FLOWMETER_ID) { type = NavType.StringType })
    fun createAddReadRoute(flowMeterId: String) = "ADD_READ/$flowMeterId"
}
