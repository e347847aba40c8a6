/*
 * Holds what the well details screen shows and whether a location update is in progress.
 */
package com.dorvira.nrd.ui.details

import com.dorvira.nrd.api.models.Well

data class WellDetailsScreenState(
    val well: Well? = null,
    val isUpdatingLocation: Boolean = false
)
