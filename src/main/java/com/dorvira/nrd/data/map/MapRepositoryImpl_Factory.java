/*
 * Supplies MapRepositoryImpl, the type here with the widest dependency list: a remote data source,
 * a local store, a location repository, an auth repository and a Context. The factory stores one
 * provider per dependency. get() resolves all five and passes them to newInstance, which calls the
 * constructor in the same order. No instance is cached, so every get() yields a new repository.
 */
package com.dorvira.nrd.data.map;

import android.content.Context;

import com.dorvira.nrd.data.auth.AuthRepository;
import com.dorvira.nrd.data.location.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MapRepositoryImpl_Factory implements Factory<MapRepositoryImpl> {
  // Declared as MapRemoteDataSource rather than MapRemoteDataSourceImpl, so whatever the graph
  // binds to that type is what gets injected; the same holds for the local store.
  private final Provider<MapRemoteDataSource> mapRemoteDataSourceProvider;

  private final Provider<MapLocalDataStore> mapLocalDataStoreProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  public MapRepositoryImpl_Factory(Provider<MapRemoteDataSource> mapRemoteDataSourceProvider,
      Provider<MapLocalDataStore> mapLocalDataStoreProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    this.mapRemoteDataSourceProvider = mapRemoteDataSourceProvider;
    this.mapLocalDataStoreProvider = mapLocalDataStoreProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapRepositoryImpl get() {
    // All five providers are called on each get(), in constructor order. If any dependency cannot
    // be produced, no repository is built.
    return newInstance(mapRemoteDataSourceProvider.get(), mapLocalDataStoreProvider.get(), locationRepositoryProvider.get(), authRepositoryProvider.get(), contextProvider.get());
  }

  public static MapRepositoryImpl_Factory create(
      Provider<MapRemoteDataSource> mapRemoteDataSourceProvider,
      Provider<MapLocalDataStore> mapLocalDataStoreProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    return new MapRepositoryImpl_Factory(mapRemoteDataSourceProvider, mapLocalDataStoreProvider, locationRepositoryProvider, authRepositoryProvider, contextProvider);
  }

  public static MapRepositoryImpl newInstance(MapRemoteDataSource mapRemoteDataSource,
      MapLocalDataStore mapLocalDataStore, LocationRepository locationRepository,
      AuthRepository authRepository, Context context) {
    return new MapRepositoryImpl(mapRemoteDataSource, mapLocalDataStore, locationRepository, authRepository, context);
  }
}
