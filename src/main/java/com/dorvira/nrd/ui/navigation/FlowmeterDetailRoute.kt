/*
 * Names the flowmeter details destination: invoking it yields the route pattern
 * "FLOWMETER_DETAILS/{FLOWMETER_ID}", whose FLOWMETER_ID argument the destination's view model
 * reads from its SavedStateHandle; createFlowMeterDetailsRoute fills it in.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.dorvira.nrd.R

object FlowmeterDetailRoute : Route {
    const val FLOWMETER_ID = "FLOWMETER_ID"
    override val nameResourceId = R.string.route_flow_meter_details
    override operator fun invoke() = "FLOWMETER_DETAILS/{FLOWMETER_ID}"
    override val arguments = listOf(navArgument(FLOWMETER_ID) { type = NavType.StringType })
    fun createFlowMeterDetailsRoute(flowMeterId: String) = "FLOWMETER_DETAILS/$flowMeterId"
}
