/*
 * Creates DataCollectionScreenViewModel instances for Dagger from two providers, one for
 * NRDNavigator and one for MapRepository. On each get, both providers are asked for a value, and
 * the results go to the constructor through newInstance.
 */
package com.dorvira.nrd.ui.datacollection;

import com.dorvira.nrd.data.map.MapRepository;
import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataCollectionScreenViewModel_Factory implements Factory<DataCollectionScreenViewModel> {
  private final Provider<NRDNavigator> navigatorProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public DataCollectionScreenViewModel_Factory(Provider<NRDNavigator> navigatorProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public DataCollectionScreenViewModel get() {
    // Arguments are fetched left to right, navigator first and then repository. If the navigator
    // provider throws, the repository provider is never called and no view model is built.
    return newInstance(navigatorProvider.get(), mapRepositoryProvider.get());
  }

  public static DataCollectionScreenViewModel_Factory create(
      Provider<NRDNavigator> navigatorProvider, Provider<MapRepository> mapRepositoryProvider) {
    return new DataCollectionScreenViewModel_Factory(navigatorProvider, mapRepositoryProvider);
  }

  public static DataCollectionScreenViewModel newInstance(NRDNavigator navigator,
      MapRepository mapRepository) {
    // Argument order mirrors the view model constructor. Swapping these parameters would not
    // compile, because the two types differ.
    return new DataCollectionScreenViewModel(navigator, mapRepository);
  }
}
