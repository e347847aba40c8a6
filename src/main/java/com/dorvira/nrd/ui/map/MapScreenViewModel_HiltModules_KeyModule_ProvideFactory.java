/*
 * Provides KeyModule's class-name string to Dagger through one shared factory. get() and the
 * static provide() both return it after Dagger's not-null check.
 */
package com.dorvira.nrd.ui.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MapScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates the single factory lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final MapScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
