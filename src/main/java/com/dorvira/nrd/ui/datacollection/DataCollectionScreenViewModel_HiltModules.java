/*
 * Registers DataCollectionScreenViewModel with Hilt. BindsModule maps its class-name key to the
 * ViewModel instance, and KeyModule adds that same name to a set of string keys.
 */
package com.dorvira.nrd.ui.datacollection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DataCollectionScreenViewModel_HiltModules {
  private DataCollectionScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the fully qualified class name. It must match KeyModule.provide exactly, or the
     * map entry and its registered key fall out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.datacollection.DataCollectionScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(DataCollectionScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dorvira.nrd.ui.datacollection.DataCollectionScreenViewModel";
    }
  }
}
