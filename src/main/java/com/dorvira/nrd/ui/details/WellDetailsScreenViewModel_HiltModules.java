/*
 * Registers WellDetailsScreenViewModel with Hilt. BindsModule maps its class-name key to the
 * ViewModel instance, and KeyModule adds the same name to a set of strings.
 */
package com.dorvira.nrd.ui.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WellDetailsScreenViewModel_HiltModules {
  private WellDetailsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal KeyModule.provide's return value exactly. Otherwise the registered key
     * and the map entry no longer correspond.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.details.WellDetailsScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(WellDetailsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dorvira.nrd.ui.details.WellDetailsScreenViewModel";
    }
  }
}
