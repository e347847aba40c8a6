/*
 * Supplies the DataCollectionScreenViewModel key string to Dagger through a single shared factory.
 * It delegates to KeyModule.provide and guards against null.
 */
package com.dorvira.nrd.ui.datacollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataCollectionScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same instance. The nested holder defers its creation until this first call,
   * and class initialisation makes that thread-safe.
   */
  public static DataCollectionScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method ever returns null, so only a non-null key enters the set.
    return Preconditions.checkNotNullFromProvides(DataCollectionScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DataCollectionScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataCollectionScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
