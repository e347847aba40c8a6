/*
 * Makes NRDBottomNavigationViewModel reachable through Hilt. BindsModule contributes the instance
 * to a ViewModel map under its class name, and KeyModule contributes that same name to a string
 * set.
 */
package com.dorvira.nrd.ui.bottomnavigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NRDBottomNavigationViewModel_HiltModules {
  private NRDBottomNavigationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay textually equal to KeyModule.provide's return value, or the entry and
     * its key no longer match.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.bottomnavigation.NRDBottomNavigationViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(NRDBottomNavigationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dorvira.nrd.ui.bottomnavigation.NRDBottomNavigationViewModel";
    }
  }
}
