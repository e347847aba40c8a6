/*
 * Defines the login destination, whose route string is "AUTH".
 */
package com.dorvira.nrd.ui.navigation

import com.dorvira.nrd.R

object AuthRoute : Route {
    override val nameResourceId = R.string.route_auth
    override operator fun invoke() = "AUTH"
}
