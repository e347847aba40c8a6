/*
 * Builds WellDetailsScreenViewModel instances for Dagger. It holds providers for SavedStateHandle,
 * NRDNavigator and MapRepository, and every get call resolves each one and forwards the three
 * values to the constructor through newInstance. The static create and newInstance methods allow
 * construction without going through get.
 */
package com.dorvira.nrd.ui.details;

import androidx.lifecycle.SavedStateHandle;

import com.dorvira.nrd.data.map.MapRepository;
import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WellDetailsScreenViewModel_Factory implements Factory<WellDetailsScreenViewModel> {
  /**
   * Asked for a handle on each get. The factory keeps no handle of its own.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NRDNavigator> navigatorProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public WellDetailsScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public WellDetailsScreenViewModel get() {
    // Fetch order follows the constructor: saved state, then navigator, then repository. If a
    // provider throws, the remaining ones are not called and no view model is made.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), mapRepositoryProvider.get());
  }

  public static WellDetailsScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    // Stores the providers without resolving any of them. Resolution waits for get.
    return new WellDetailsScreenViewModel_Factory(savedStateHandleProvider, navigatorProvider, mapRepositoryProvider);
  }

  public static WellDetailsScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      NRDNavigator navigator, MapRepository mapRepository) {
    // Only constructor call site. The parameter order must match the view model constructor.
    return new WellDetailsScreenViewModel(savedStateHandle, navigator, mapRepository);
  }
}
