/*
 * Registers every screen destination in the navigation graph, pairing each route object's string
 * with the composable that draws that screen.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.dorvira.nrd.ui.datacollection.DataCollectionScreen
import com.dorvira.nrd.ui.details.FlowMeterDetailsScreen
import com.dorvira.nrd.ui.details.TractDetailsScreen
import com.dorvira.nrd.ui.details.WellDetailsScreen
import com.dorvira.nrd.ui.details.addlevel.AddLevelScreen
import com.dorvira.nrd.ui.details.addread.AddReadScreen
import com.dorvira.nrd.ui.details.tractinspection.AddInspectionScreen
import com.dorvira.nrd.ui.map.MapScreen
import com.dorvira.nrd.ui.settings.SettingsScreen
import com.dorvira.nrd.ui.splash.SplashScreen

/**
 * Must be called inside a navigation graph builder. Invoking each route object gives the string
 * its destination is registered under, so any navigate call must pass exactly that string to reach
 * the screen.
 */
fun NavGraphBuilder.mainNavGraph() {
    composable(route = SplashRoute()) { SplashScreen() }
    composable(route = AuthRoute()) { LoginScreen() }
    composable(route = HomeRoute()) { HomeScreen() }
    composable(route = MapRoute()) { MapScreen() }
    composable(route = DataCollectionRoute()) { DataCollectionScreen() }
    composable(route = SettingsRoute()) { SettingsScreen() }
    composable(route = FlowmeterDetailRoute(), arguments = FlowmeterDetailRoute.arguments) { FlowMeterDetailsScreen() }
    composable(route = AddReadRoute(), arguments = AddReadRoute.arguments) { AddReadScreen() }
    composable(route = WellDetailRoute(), arguments = WellDetailRoute.arguments) { WellDetailsScreen() }
    composable(route = AddLevelRoute(), arguments = AddLevelRoute.arguments) { AddLevelScreen() }
    composable(route = TractDetailRoute(), arguments = TractDetailRoute.arguments) { TractDetailsScreen() }
    composable(route = TractInspectionRoute(), arguments = TractInspectionRoute.arguments) { AddInspectionScreen() }
}
