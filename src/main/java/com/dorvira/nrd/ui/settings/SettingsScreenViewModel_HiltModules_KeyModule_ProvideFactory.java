/*
 * Exposes KeyModule's view model key string as a Factory, sharing one stateless instance through a
 * lazily initialised holder class.
 */
package com.dorvira.nrd.ui.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() returns null, so a null key never reaches the
    // set.
    return Preconditions.checkNotNullFromProvides(SettingsScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
