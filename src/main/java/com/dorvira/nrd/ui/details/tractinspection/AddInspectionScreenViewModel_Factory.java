/*
 * Builds AddInspectionScreenViewModel objects for Dagger using providers for a SavedStateHandle,
 * an NRDNavigator and a MapRepository. create() captures the providers once. Each get() asks every
 * provider for a value and forwards the three to newInstance(), which alone calls the view model's
 * constructor.
 */
package com.dorvira.nrd.ui.details.tractinspection;

import androidx.lifecycle.SavedStateHandle;

import com.dorvira.nrd.data.map.MapRepository;
import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddInspectionScreenViewModel_Factory implements Factory<AddInspectionScreenViewModel> {
  /**
   * These fields hold providers rather than resolved objects, so dependencies are looked up again
   * on every get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NRDNavigator> navigatorProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public AddInspectionScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public AddInspectionScreenViewModel get() {
    // Values are pulled in the order the constructor takes them. The result is not cached, so
    // repeated calls produce separate view models.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), mapRepositoryProvider.get());
  }

  public static AddInspectionScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    return new AddInspectionScreenViewModel_Factory(savedStateHandleProvider, navigatorProvider, mapRepositoryProvider);
  }

  public static AddInspectionScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      NRDNavigator navigator, MapRepository mapRepository) {
    return new AddInspectionScreenViewModel(savedStateHandle, navigator, mapRepository);
  }
}
