/*
 * Registers AddReadScreenViewModel with Hilt. BindsModule contributes it to a map of ViewModel
 * keyed by class-name string, while KeyModule contributes that same name to a set of strings.
 */
package com.dorvira.nrd.ui.details.addread;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddReadScreenViewModel_HiltModules {
  private AddReadScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorvira.nrd.ui.details.addread.AddReadScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AddReadScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This text must equal the @StringKey in BindsModule, so that the set entry and the map key
      // refer to one view model.
      return "com.dorvira.nrd.ui.details.addread.AddReadScreenViewModel";
    }
  }
}
