/*
 * Defines the home destination, whose route string is "HOME".
 */
package com.dorvira.nrd.ui.navigation

import com.dorvira.nrd.R

object HomeRoute : Route {
    override val nameResourceId = R.string.route_home
    override operator fun invoke() = "HOME"
}
