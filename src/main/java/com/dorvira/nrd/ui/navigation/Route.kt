/*
 * Destinations give their route string through invoke, while the name resource, arguments and icon
 * default to 0, an empty list and null.
 */
package com.dorvira.nrd.ui.navigation

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NamedNavArgument

sealed interface Route {

  @get:StringRes
  val nameResourceId: Int get() = 0

  val arguments: List<NamedNavArgument> get() = emptyList()

  operator fun invoke(): String

  val icon: ImageVector? get() = null
}
