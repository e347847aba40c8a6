/*
 * Declares how to start location updates and read the latest fix, which may be null.
 */
package com.dorvira.nrd.data.location

import android.location.Location
import kotlinx.coroutines.flow.StateFlow

interface LocationRepository {
    fun requestLocationUpdates()
    // Publishes the most recent location received from location manager
    val userLocationFlow: StateFlow<Location?>
}
