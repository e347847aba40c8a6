/*
 * Settings destination: its route string is SETTINGS, with a name string resource, the filled
 * settings icon and no arguments.
 */
package com.dorvira.nrd.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import com.dorvira.nrd.R

object SettingsRoute : Route {
  override val nameResourceId: Int = R.string.route_settings

  override fun invoke(): String = "SETTINGS"

  override val icon: ImageVector = Icons.Filled.Settings
}
