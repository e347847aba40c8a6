/*
 * Carries the routes the bottom navigation bar should show, in list order.
 */
package com.dorvira.nrd.ui.bottomnavigation

import com.dorvira.nrd.ui.navigation.Route

data class NRDBottomNavigationUiState(
    val bottomNavigationEntries: List<Route> = emptyList()
)
