/*
 * Hands the NRDBottomNavigationViewModel key string to Dagger through one shared factory. It
 * delegates to KeyModule.provide and rejects a null result.
 */
package com.dorvira.nrd.ui.bottomnavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NRDBottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single instance. The holder class is initialised on first access, so the object is
   * created lazily, and the JVM's class-initialisation rules make that thread-safe without
   * locking.
   */
  public static NRDBottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method yields null, so a null string never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(NRDBottomNavigationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NRDBottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NRDBottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
