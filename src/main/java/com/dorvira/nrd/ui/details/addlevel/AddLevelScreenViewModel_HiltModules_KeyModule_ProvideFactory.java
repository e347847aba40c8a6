/*
 * Hands KeyModule's class-name string to Dagger through one shared factory. get() and the static
 * provide() return the same value after Dagger's not-null check.
 */
package com.dorvira.nrd.ui.details.addlevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddLevelScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddLevelScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddLevelScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single factory instance until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final AddLevelScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddLevelScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
