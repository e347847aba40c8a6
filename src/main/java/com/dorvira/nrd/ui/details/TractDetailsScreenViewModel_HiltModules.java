/*
 * Makes TractDetailsScreenViewModel available through Hilt. BindsModule enters the instance into a
 * ViewModel map under its class name, and KeyModule adds that same name to a set of keys.
 */
package com.dorvira.nrd.ui.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TractDetailsScreenViewModel_HiltModules {
  private TractDetailsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and KeyModule.provide's string must stay identical. Otherwise the registered key
     * points at no map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.details.TractDetailsScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TractDetailsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dorvira.nrd.ui.details.TractDetailsScreenViewModel";
    }
  }
}
