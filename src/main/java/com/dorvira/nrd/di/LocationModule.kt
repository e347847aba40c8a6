/*
 * Supplies the system LocationManager, which the location repository asks for location updates.
 */
package com.dorvira.nrd.di

import android.content.Context
import android.location.LocationManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object LocationModule {

    @Provides
    fun providesLocationManager(@ApplicationContext context: Context): LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
}
