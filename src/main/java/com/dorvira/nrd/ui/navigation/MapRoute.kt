/*
 * Names the map destination: invoking it yields the route string "MAP", and it carries the filled
 * map icon.
 */
package com.dorvira.nrd.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import com.dorvira.nrd.R

object MapRoute : Route {
    override val nameResourceId = R.string.route_map
    override operator fun invoke() = "MAP"
    override val icon = Icons.Filled.Map
}
