/*
 * Supplies LocationRepositoryImpl, which needs both a Context and a LocationManager. The factory
 * keeps one provider for each. On every get() it resolves both and forwards them to newInstance in
 * constructor order, and it never holds a built repository itself.
 */
package com.dorvira.nrd.data.location;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public LocationRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    // Context is resolved before LocationManager, matching newInstance's parameter order; the
    // types differ, so swapping them would not compile.
    return newInstance(contextProvider.get(), locationManagerProvider.get());
  }

  public static LocationRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new LocationRepositoryImpl_Factory(contextProvider, locationManagerProvider);
  }

  public static LocationRepositoryImpl newInstance(Context context,
      LocationManager locationManager) {
    return new LocationRepositoryImpl(context, locationManager);
  }
}
