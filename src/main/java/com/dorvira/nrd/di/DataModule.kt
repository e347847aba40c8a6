/*
 * Binds each data-layer interface to its concrete Impl for Dagger. Anything that injects
 * AuthRepository, MapRepository, LocationRepository, or the auth and map data sources receives the
 * matching Impl class. Dagger constructs each Impl itself, so every Impl needs an injectable
 * constructor. These abstract methods only declare the bindings and are never called.
 */
package com.dorvira.nrd.di

import com.dorvira.nrd.data.auth.AuthLocalDataStore
import com.dorvira.nrd.data.auth.AuthLocalDataStoreImpl
import com.dorvira.nrd.data.auth.AuthRepository
import com.dorvira.nrd.data.auth.AuthRepositoryImpl
import com.dorvira.nrd.data.location.LocationRepository
import com.dorvira.nrd.data.location.LocationRepositoryImpl
import com.dorvira.nrd.data.map.MapLocalDataStore
import com.dorvira.nrd.data.map.MapLocalDataStoreImpl
import com.dorvira.nrd.data.map.MapRemoteDataSource
import com.dorvira.nrd.data.map.MapRemoteDataSourceImpl
import com.dorvira.nrd.data.map.MapRepository
import com.dorvira.nrd.data.map.MapRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class DataModule {

    @Binds
    abstract fun authRepository(authRepository: AuthRepositoryImpl): AuthRepository

    @Binds
    abstract fun authLocalDataStore(authLocalDataStore: AuthLocalDataStoreImpl): AuthLocalDataStore

    @Binds
    abstract fun mapRemoteDataSource(mapRemoteDataSource: MapRemoteDataSourceImpl): MapRemoteDataSource

    @Binds
    abstract fun mapLocalDataStore(mapLocalDataStore: MapLocalDataStoreImpl): MapLocalDataStore

    @Binds
    abstract fun mapRepository(mapRepository: MapRepositoryImpl): MapRepository

    /**
     * The provides prefix differs from its siblings, but a Binds method's name has no effect on
     * what is injected.
     */
    @Binds
    abstract fun providesLocationRepository(locationRepository: LocationRepositoryImpl): LocationRepository
}
