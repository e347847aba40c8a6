/*
 * Represents navigation requests as a closed set of events: up, pop, go to a destination built
 * with NavOptions, or reselect a route. All but reselection take an optional suspend callback to
 * run once handled.
 */
package com.dorvira.nrd.ui.navigation

import androidx.navigation.NavOptionsBuilder

sealed class NavigatorEvent {
  class NavigateUp(
    val source: String? = null,
    val onCompletionListener: (suspend () -> Unit)? = null
  ) : NavigatorEvent()

  class PopBackStack(
    val source: String? = null,
    val onCompletionListener: (suspend () -> Unit)? = null
  ) : NavigatorEvent()

  class Directions(
    val destination: String,
    val builder: (NavOptionsBuilder.() -> Unit),
    val onCompletionListener: (suspend () -> Unit)? = null
  ) : NavigatorEvent()

  class ReselectNavigationItem(val route: String) : NavigatorEvent()

  /**
   * Prints only the identifying field, never the lambdas, so logged events stay short.
   */
  override fun toString(): String =
    when (this) {
      is NavigateUp -> "NavigateUp(source=$source)"
      is PopBackStack -> "PopBackStack(source=$source)"
      is Directions -> "Directions(destination=$destination)"
      is ReselectNavigationItem -> "ReselectNavigationItem(route=$route)"
    }
}
