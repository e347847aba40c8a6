/*
 * Builds AddReadScreenViewModel objects for Dagger from providers of a SavedStateHandle, an
 * NRDNavigator and a MapRepository. create() stores the three providers. Every get() resolves each
 * of them and hands the values to newInstance(), the only spot that invokes the view model's
 * constructor.
 */
package com.dorvira.nrd.ui.details.addread;

import androidx.lifecycle.SavedStateHandle;

import com.dorvira.nrd.data.map.MapRepository;
import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddReadScreenViewModel_Factory implements Factory<AddReadScreenViewModel> {
  /**
   * Storing providers instead of values defers lookup of each dependency to the time of each get()
   * call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NRDNavigator> navigatorProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public AddReadScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public AddReadScreenViewModel get() {
    // Providers are queried in constructor-parameter order. No instance is retained, so each call
    // returns a fresh view model.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), mapRepositoryProvider.get());
  }

  public static AddReadScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    return new AddReadScreenViewModel_Factory(savedStateHandleProvider, navigatorProvider, mapRepositoryProvider);
  }

  public static AddReadScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      NRDNavigator navigator, MapRepository mapRepository) {
    return new AddReadScreenViewModel(savedStateHandle, navigator, mapRepository);
  }
}
