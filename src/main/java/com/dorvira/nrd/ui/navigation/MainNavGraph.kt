/*
 * Registers every screen destination in the navigation graph, pairing each route object's string
 * with the composable that draws that screen.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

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
    composable(route = FlowmeterDetailRoute()) { FlowmeterDetailScreen() }
    composable(route = AddReadRoute()) { AddReadScreen() }
    composable(route = WellDetailRoute()) { WellDetailScreen() }
    composable(route = AddLevelRoute()) { AddLevelScreen() }
    composable(route = TractDetailRoute()) { TractDetailScreen() }
    composable(route = TractInspectionRoute()) { TractInspectionScreen() }
}
