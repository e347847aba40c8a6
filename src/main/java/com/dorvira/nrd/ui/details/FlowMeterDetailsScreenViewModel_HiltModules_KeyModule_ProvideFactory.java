/*
 * Passes the FlowMeterDetailsScreenViewModel key string to Dagger from one reusable factory. It
 * calls KeyModule.provide and rejects a null.
 */
package com.dorvira.nrd.ui.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlowMeterDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single instance. The holder class is loaded on first access, so creation is lazy
   * and thread-safe without explicit locking.
   */
  public static FlowMeterDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the @Provides method returns null, so the key set never
    // receives null.
    return Preconditions.checkNotNullFromProvides(FlowMeterDetailsScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FlowMeterDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlowMeterDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
