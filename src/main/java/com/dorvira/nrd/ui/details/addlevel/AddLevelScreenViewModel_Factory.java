/*
 * Builds AddLevelScreenViewModel objects for Dagger from three providers: a SavedStateHandle, an
 * NRDNavigator and a MapRepository. create() wraps the providers once. Each get() then takes a
 * value from every provider and passes them to newInstance(), the one place that calls the view
 * model's constructor.
 */
package com.dorvira.nrd.ui.details.addlevel;

import androidx.lifecycle.SavedStateHandle;

import com.dorvira.nrd.data.map.MapRepository;
import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddLevelScreenViewModel_Factory implements Factory<AddLevelScreenViewModel> {
  /**
   * Providers are kept instead of resolved values, so each get() fetches its dependencies at the
   * moment it is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NRDNavigator> navigatorProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public AddLevelScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public AddLevelScreenViewModel get() {
    // Arguments are fetched in constructor order. Nothing is cached here, so every call builds a
    // new view model.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), mapRepositoryProvider.get());
  }

  public static AddLevelScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    return new AddLevelScreenViewModel_Factory(savedStateHandleProvider, navigatorProvider, mapRepositoryProvider);
  }

  public static AddLevelScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      NRDNavigator navigator, MapRepository mapRepository) {
    return new AddLevelScreenViewModel(savedStateHandle, navigator, mapRepository);
  }
}
