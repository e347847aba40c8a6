/*
 * Turns GPS fixes from the Android location manager into one shared state flow.
 * requestLocationUpdates registers the single listener, but only when fine or coarse location
 * permission is held. Each fix the listener receives is emitted into a MutableStateFlow on an IO
 * coroutine, and collectors read it through the read-only view. Nothing arrives until
 * requestLocationUpdates is called, so the flow holds null until the first fix.
 */
package com.dorvira.nrd.data.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Singleton
class LocationRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val locationManager: LocationManager,
) : LocationRepository {

    /**
     * Starts at null, so collectors must treat null as "no fix yet"; the flow keeps only the
     * newest location.
     */
    private val _userLocationFlow = MutableStateFlow<Location?>(null)
    override val userLocationFlow: StateFlow<Location?> = _userLocationFlow.asStateFlow()
    private val scope = CoroutineScope(Dispatchers.IO)

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Emission happens on the IO scope rather than directly on the thread that delivers
            // the callback.
            scope.launch {
                _userLocationFlow.emit(location)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates() {
        // Either permission is enough; with neither, the call returns silently and the flow keeps
        // its current value.
        val fineGranted = ActivityCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (fineGranted ||
            ActivityCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {

            // The GPS provider is used, but before Android 12 it refuses coarse permission alone,
            // so there the network provider, which coarse permission covers, is used instead.
            locationManager.requestLocationUpdates(
                if (fineGranted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) LocationManager.GPS_PROVIDER
                else LocationManager.NETWORK_PROVIDER,
                10000L, // The minimum time between updates in milliseconds
                1000f, // The minimum distance between updates in meters
                locationListener
            )
        }
    }
}
