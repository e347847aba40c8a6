/*
 * Tells the bottom navigation bar to hide while no destination is shown yet or the splash screen
 * is up; every other destination keeps the bar.
 */
package com.dorvira.nrd.utils.extensions

import androidx.navigation.NavBackStackEntry
import com.dorvira.nrd.ui.navigation.SplashRoute

val NavBackStackEntry?.hideBottomNavigation: Boolean
    get() = this == null || destination.route == SplashRoute()
