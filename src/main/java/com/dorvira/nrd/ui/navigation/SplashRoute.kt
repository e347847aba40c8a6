/*
 * Splash destination with route string SPLASH, a name resource and no icon.
 */
package com.dorvira.nrd.ui.navigation

import com.dorvira.nrd.R

object SplashRoute : Route {
  override val nameResourceId: Int = R.string.route_splash

  override fun invoke(): String = "SPLASH"
}
