/*
 * Registers SettingsScreenViewModel in two Dagger multibindings. BindsModule adds the instance to
 * a ViewModel map keyed by its class name, and KeyModule adds the same name to a string set.
 */
package com.dorvira.nrd.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsScreenViewModel_HiltModules {
  private SettingsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.settings.SettingsScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SettingsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Matches the @StringKey in BindsModule exactly, so the set entry and the map key name the
      // same view model.
      return "com.dorvira.nrd.ui.settings.SettingsScreenViewModel";
    }
  }
}
