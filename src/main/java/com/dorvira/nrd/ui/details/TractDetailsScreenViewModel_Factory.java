/*
 * Builds TractDetailsScreenViewModel instances for Dagger. It keeps providers for
 * SavedStateHandle, NRDNavigator and MapRepository. Each get call resolves all three and passes
 * them to the constructor via newInstance, and the static create and newInstance methods give
 * direct entry points.
 */
package com.dorvira.nrd.ui.details;

import androidx.lifecycle.SavedStateHandle;

import com.dorvira.nrd.data.map.MapRepository;
import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TractDetailsScreenViewModel_Factory implements Factory<TractDetailsScreenViewModel> {
  /**
   * Each view model gets whatever handle this provider returns when get is called. Nothing is
   * cached here.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NRDNavigator> navigatorProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public TractDetailsScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public TractDetailsScreenViewModel get() {
    // Providers are queried in constructor order: saved state, navigator, repository. An exception
    // from any one stops construction before the view model exists.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), mapRepositoryProvider.get());
  }

  public static TractDetailsScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    // Only wraps the providers. No dependency is resolved until the first get.
    return new TractDetailsScreenViewModel_Factory(savedStateHandleProvider, navigatorProvider, mapRepositoryProvider);
  }

  public static TractDetailsScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      NRDNavigator navigator, MapRepository mapRepository) {
    // Sole constructor call site. The argument order must stay in line with the view model's
    // constructor.
    return new TractDetailsScreenViewModel(savedStateHandle, navigator, mapRepository);
  }
}
