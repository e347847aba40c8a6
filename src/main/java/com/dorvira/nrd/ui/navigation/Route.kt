/*
 * Destinations give their route string through invoke, while the name resource, arguments and icon
 * default to 0, an empty list and null.
 */
package com.dorvira.nrd.ui.navigation

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NamedNavArgument

sealed interface Route {

  @StringRes
  fun getNameResourceId(): Int = 0

  fun getArguments(): List<NamedNavArgument> = emptyList()

  operator fun invoke(): String

  fun getIcon(): ImageVector? = null
}
