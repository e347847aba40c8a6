/*
 * Creates FlowMeterDetailsScreenViewModel instances for Dagger from three providers: a
 * SavedStateHandle, an NRDNavigator and a MapRepository. Every get call pulls a value from each
 * provider and hands all three to the constructor through newInstance. The static create and
 * newInstance methods let other code build the factory or the view model without an instance.
 */
package com.dorvira.nrd.ui.details;

import androidx.lifecycle.SavedStateHandle;

import com.dorvira.nrd.data.map.MapRepository;
import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlowMeterDetailsScreenViewModel_Factory implements Factory<FlowMeterDetailsScreenViewModel> {
  /**
   * Queried anew for each view model. The handle a given instance receives is whatever this
   * provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NRDNavigator> navigatorProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public FlowMeterDetailsScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public FlowMeterDetailsScreenViewModel get() {
    // Values are fetched in constructor order: saved state, then navigator, then repository. If
    // any provider throws, the later ones are skipped and no view model is created.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), mapRepositoryProvider.get());
  }

  public static FlowMeterDetailsScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    // Stores the providers only. Nothing is resolved until get runs.
    return new FlowMeterDetailsScreenViewModel_Factory(savedStateHandleProvider, navigatorProvider, mapRepositoryProvider);
  }

  public static FlowMeterDetailsScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      NRDNavigator navigator, MapRepository mapRepository) {
    // The single place the constructor is called. The parameter order here must follow the view
    // model constructor's order.
    return new FlowMeterDetailsScreenViewModel(savedStateHandle, navigator, mapRepository);
  }
}
