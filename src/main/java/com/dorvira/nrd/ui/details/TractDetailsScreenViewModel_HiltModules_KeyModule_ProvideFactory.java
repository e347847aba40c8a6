/*
 * Gives Dagger the TractDetailsScreenViewModel key string through one shared factory. It delegates
 * to KeyModule.provide with a null check.
 */
package com.dorvira.nrd.ui.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TractDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same object every time. The holder class creates it on first access, and class
   * initialisation makes this thread-safe.
   */
  public static TractDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, so only a real key string is ever contributed.
    return Preconditions.checkNotNullFromProvides(TractDetailsScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TractDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TractDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
