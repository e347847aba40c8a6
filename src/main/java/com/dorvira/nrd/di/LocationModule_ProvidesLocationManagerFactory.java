/*
 * Produces the Android LocationManager from a Context via
 * LocationModule.INSTANCE.providesLocationManager. The Context is resolved from its provider on
 * each get(). The result type matches the locationManagerProvider that
 * LocationRepositoryImpl_Factory takes.
 */
package com.dorvira.nrd.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class LocationModule_ProvidesLocationManagerFactory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  public LocationModule_ProvidesLocationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return providesLocationManager(contextProvider.get());
  }

  public static LocationModule_ProvidesLocationManagerFactory create(
      Provider<Context> contextProvider) {
    return new LocationModule_ProvidesLocationManagerFactory(contextProvider);
  }

  public static LocationManager providesLocationManager(Context context) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here
    // instead of handing null to consumers.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.providesLocationManager(context));
  }
}
