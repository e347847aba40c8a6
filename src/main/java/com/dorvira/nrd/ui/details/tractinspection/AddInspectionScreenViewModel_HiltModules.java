/*
 * Registers AddInspectionScreenViewModel with Hilt. BindsModule places the view model in a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule places that same name into a
 * set of strings.
 */
package com.dorvira.nrd.ui.details.tractinspection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddInspectionScreenViewModel_HiltModules {
  private AddInspectionScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.details.tractinspection.AddInspectionScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AddInspectionScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string has to stay identical to the @StringKey in BindsModule, so that both entries
      // identify the same view model.
      return "com.dorvira.nrd.ui.details.tractinspection.AddInspectionScreenViewModel";
    }
  }
}
