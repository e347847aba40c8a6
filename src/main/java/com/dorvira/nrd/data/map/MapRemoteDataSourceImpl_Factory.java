/*
 * Supplies MapRemoteDataSourceImpl, which combines an AuthRepository with the MapApi interface. On
 * each get() the factory resolves both through their providers and builds a new data source via
 * newInstance. create() and the constructor only store the providers and resolve nothing.
 */
package com.dorvira.nrd.data.map;

import com.dorvira.nrd.api.MapApi;
import com.dorvira.nrd.data.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MapRemoteDataSourceImpl_Factory implements Factory<MapRemoteDataSourceImpl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MapApi> mapApiProvider;

  public MapRemoteDataSourceImpl_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<MapApi> mapApiProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.mapApiProvider = mapApiProvider;
  }

  @Override
  public MapRemoteDataSourceImpl get() {
    // Providers are resolved only here, never at construction, so any failure to produce a
    // dependency surfaces on get().
    return newInstance(authRepositoryProvider.get(), mapApiProvider.get());
  }

  public static MapRemoteDataSourceImpl_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<MapApi> mapApiProvider) {
    return new MapRemoteDataSourceImpl_Factory(authRepositoryProvider, mapApiProvider);
  }

  public static MapRemoteDataSourceImpl newInstance(AuthRepository authRepository,
      MapApi mapApi) {
    return new MapRemoteDataSourceImpl(authRepository, mapApi);
  }
}
