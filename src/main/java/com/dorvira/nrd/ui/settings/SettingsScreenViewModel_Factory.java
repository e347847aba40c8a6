/*
 * Supplies SettingsScreenViewModel instances by resolving a navigator, an auth repository and a
 * map repository from three providers and handing them to the constructor. create() stores the
 * providers once, and get() then queries all three on every call, so each view model receives
 * whatever the providers return at that moment.
 */
package com.dorvira.nrd.ui.settings;

import com.dorvira.nrd.data.auth.AuthRepository;
import com.dorvira.nrd.data.map.MapRepository;
import com.dorvira.nrd.ui.navigation.NRDNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsScreenViewModel_Factory implements Factory<SettingsScreenViewModel> {
  private final Provider<NRDNavigator> navigatorProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public SettingsScreenViewModel_Factory(Provider<NRDNavigator> navigatorProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public SettingsScreenViewModel get() {
    // Arguments are evaluated left to right (navigator, then auth, then map), so a provider that
    // throws stops construction before the later providers are queried.
    return newInstance(navigatorProvider.get(), authRepositoryProvider.get(), mapRepositoryProvider.get());
  }

  public static SettingsScreenViewModel_Factory create(
      Provider<NRDNavigator> navigatorProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    return new SettingsScreenViewModel_Factory(navigatorProvider, authRepositoryProvider, mapRepositoryProvider);
  }

  public static SettingsScreenViewModel newInstance(NRDNavigator navigator,
      AuthRepository authRepository, MapRepository mapRepository) {
    return new SettingsScreenViewModel(navigator, authRepository, mapRepository);
  }
}
