/*
 * Registers MapScreenViewModel with Hilt. BindsModule adds it to a string-keyed map of ViewModel,
 * and KeyModule adds the matching class name to a set of strings.
 */
package com.dorvira.nrd.ui.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapScreenViewModel_HiltModules {
  private MapScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.map.MapScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MapScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly, so the set entry and the map key name
      // the same view model.
      return "com.dorvira.nrd.ui.map.MapScreenViewModel";
    }
  }
}
