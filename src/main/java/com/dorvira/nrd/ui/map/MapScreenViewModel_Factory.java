/*
 * Builds MapScreenViewModel objects for Dagger from providers of an NRDNavigator, a MapRepository
 * and a LocationRepository; unlike the detail screens, no SavedStateHandle is taken. create()
 * stores the providers. Each get() resolves them and passes the values to newInstance(), the sole
 * caller of the constructor.
 */
package com.dorvira.nrd.ui.map;

import com.dorvira.nrd.data.location.LocationRepository;
import com.dorvira.nrd.data.map.MapRepository;
import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapScreenViewModel_Factory implements Factory<MapScreenViewModel> {
  /**
   * Providers rather than values are stored, so each get() looks up its dependencies at call time.
   */
  private final Provider<NRDNavigator> navigatorProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public MapScreenViewModel_Factory(Provider<NRDNavigator> navigatorProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public MapScreenViewModel get() {
    // Dependencies are resolved in constructor order. No view model is kept here, so each call
    // creates a new one.
    return newInstance(navigatorProvider.get(), mapRepositoryProvider.get(), locationRepositoryProvider.get());
  }

  public static MapScreenViewModel_Factory create(Provider<NRDNavigator> navigatorProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new MapScreenViewModel_Factory(navigatorProvider, mapRepositoryProvider, locationRepositoryProvider);
  }

  public static MapScreenViewModel newInstance(NRDNavigator navigator,
      MapRepository mapRepository, LocationRepository locationRepository) {
    return new MapScreenViewModel(navigator, mapRepository, locationRepository);
  }
}
