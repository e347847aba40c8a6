/*
 * Supplies MapLocalDataStoreImpl to the Dagger graph from a single Context dependency. get()
 * fetches the Context from its provider at call time and builds a new store through newInstance,
 * so the factory holds nothing beyond the provider reference.
 */
package com.dorvira.nrd.data.map;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MapLocalDataStoreImpl_Factory implements Factory<MapLocalDataStoreImpl> {
  private final Provider<Context> contextProvider;

  public MapLocalDataStoreImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapLocalDataStoreImpl get() {
    return newInstance(contextProvider.get());
  }

  public static MapLocalDataStoreImpl_Factory create(Provider<Context> contextProvider) {
    return new MapLocalDataStoreImpl_Factory(contextProvider);
  }

  public static MapLocalDataStoreImpl newInstance(Context context) {
    return new MapLocalDataStoreImpl(context);
  }
}
