/*
 * Registers MainViewModel with Hilt's view model lookup. BindsModule puts the instance into a map
 * keyed by its class name, and KeyModule adds that same name to a set of keys.
 */
package com.dorvira.nrd.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string and the one returned by KeyModule.provide are identical, which ties this map
     * entry to its registered key.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.MainViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dorvira.nrd.ui.MainViewModel";
    }
  }
}
