/*
 * Registers FlowMeterDetailsScreenViewModel with Hilt. BindsModule places the instance in a
 * ViewModel map under its class name, and KeyModule contributes that same name to a string set.
 */
package com.dorvira.nrd.ui.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FlowMeterDetailsScreenViewModel_HiltModules {
  private FlowMeterDetailsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to equal KeyModule.provide's string character for character. That equality is
     * what pairs the map entry with its key.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.details.FlowMeterDetailsScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(FlowMeterDetailsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dorvira.nrd.ui.details.FlowMeterDetailsScreenViewModel";
    }
  }
}
