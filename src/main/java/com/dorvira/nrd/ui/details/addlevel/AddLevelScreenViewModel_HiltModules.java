/*
 * Registers AddLevelScreenViewModel with Hilt in two parts. BindsModule puts the view model into a
 * string-keyed map of ViewModel, and KeyModule adds the same fully qualified class name to a set
 * of strings.
 */
package com.dorvira.nrd.ui.details.addlevel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddLevelScreenViewModel_HiltModules {
  private AddLevelScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.details.addlevel.AddLevelScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AddLevelScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Keep this identical to the @StringKey in BindsModule, so the set entry and the map key
      // name the same view model.
      return "com.dorvira.nrd.ui.details.addlevel.AddLevelScreenViewModel";
    }
  }
}
