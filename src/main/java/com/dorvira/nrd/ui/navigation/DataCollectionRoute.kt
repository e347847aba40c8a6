/*
 * Names the data-collection destination: invoking it yields the route string "SEARCH", and it
 * carries the filled search icon.
 */
package com.dorvira.nrd.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import com.dorvira.nrd.R

object DataCollectionRoute : Route {
    override val nameResourceId = R.string.route_data_collection
    override operator fun invoke() = "SEARCH"
    override val icon = Icons.Filled.Search
}
