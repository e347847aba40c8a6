/*
 * Provides the WellDetailsScreenViewModel key string to Dagger through a single shared factory. It
 * delegates to KeyModule.provide and rejects null.
 */
package com.dorvira.nrd.ui.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WellDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one lazily created instance. The holder class is initialised on first call, which
   * makes creation thread-safe without locking.
   */
  public static WellDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result, so the key set only ever gets this
    // non-null string.
    return Preconditions.checkNotNullFromProvides(WellDetailsScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WellDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WellDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
