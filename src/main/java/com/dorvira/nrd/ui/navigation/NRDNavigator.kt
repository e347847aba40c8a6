/*
 * Declares navigation requests as plain calls whose effects are published as NavigatorEvent values
 * on navigatorEvents, for a collector to carry out.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.flow.Flow

interface NRDNavigator {
    val navigatorEvents: Flow<NavigatorEvent>
    fun navigateUp(
        source: String? = null,
        onCompletionHandler: (suspend () -> Unit)? = null
    )

    fun popBackStack(
        source: String? = null,
        onCompletionHandler: (suspend () -> Unit)? = null
    )

    /**
     * The default builder sets launchSingleTop, so navigating to the route already on top reuses
     * that entry instead of stacking a copy.
     */
    fun navigate(
        route: String,
        builder: (NavOptionsBuilder.() -> Unit) = { launchSingleTop = true },
        onCompletionHandler: (suspend () -> Unit)? = null
    )

    fun reselectNavigationItem(
        route: String
    )
}
